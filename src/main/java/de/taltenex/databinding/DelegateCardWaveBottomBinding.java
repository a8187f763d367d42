package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import de.taltenex.R;

/**
 * A view binding class for the layout file <code>delegate_card_wave_bottom.xml</code>.
 * <p>
 * The binding class provides direct access to views in the layout.
 */
public final class DelegateCardWaveBottomBinding implements ViewBinding {
    /**
     * Root of delegate_card_wave_bottom, cast to MaterialCardView in bind.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView cardHeadline;

    @NonNull
    public final TextView cardPrefix;

    /**
     * LinearLayout here. Other card layouts use the same id for other view classes.
     */
    @NonNull
    public final LinearLayout headerContent;

    /**
     * An ImageView in this layout, while delegate_card_product_pattern uses WaveView for the same
     * id.
     */
    @NonNull
    public final ImageView wave;

    /**
     * Only bind calls this, after all four views were found.
     */
    private DelegateCardWaveBottomBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView cardHeadline, @NonNull TextView cardPrefix,
            @NonNull LinearLayout headerContent, @NonNull ImageView wave) {
        this.rootView = rootView;
        this.cardHeadline = cardHeadline;
        this.cardPrefix = cardPrefix;
        this.headerContent = headerContent;
        this.wave = wave;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates a {@code DelegateCardWaveBottomBinding} object by inflating
     * <code>delegate_card_wave_bottom.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     */
    @NonNull
    public static DelegateCardWaveBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a {@code DelegateCardWaveBottomBinding} object by inflating
     * <code>delegate_card_wave_bottom.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     * @param parent The layout parent into which to attach the inflated layout
     * @param attachToParent If true, the root of the inflated layout will be added to {@code
     *     parent}
     */
    @NonNull
    public static DelegateCardWaveBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached so the card root is returned. With attachToParent true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.delegate_card_wave_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@code View} into a new
     * {@code DelegateCardWaveBottomBinding} binding instance.
     *
     * <p>The provided view must match the one defined in the layout XML
     * identically, or a {@link NullPointerException} may occur.
     *
     * @param rootView View to associate with the returned DelegateCardWaveBottomBinding instance
     */
    @NonNull
    public static DelegateCardWaveBottomBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Stops at the first null, in field order, and id then holds that view's id.
        missingId: {
            id = R.id.cardHeadline;
            TextView cardHeadline = rootView.findViewById(id);
            if (cardHeadline == null) {
                break missingId;
            }

            id = R.id.cardPrefix;
            TextView cardPrefix = rootView.findViewById(id);
            if (cardPrefix == null) {
                break missingId;
            }

            id = R.id.headerContent;
            LinearLayout headerContent = rootView.findViewById(id);
            if (headerContent == null) {
                break missingId;
            }

            // Cast to ImageView. A view of another class with this id throws ClassCastException
            // instead.
            id = R.id.wave;
            ImageView wave = rootView.findViewById(id);
            if (wave == null) {
                break missingId;
            }

            return new DelegateCardWaveBottomBinding((MaterialCardView) rootView, cardHeadline,
                    cardPrefix, headerContent, wave);
        }
        // Reports the failed id as package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
