package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import de.taltenex.R;
import de.taltenex.view.views.WaveView;

/**
 * A view binding class for the layout file <code>delegate_card_product_pattern.xml</code>.
 * <p>
 * The binding class provides direct access to views in the layout.
 */
public final class DelegateCardProductPatternBinding implements ViewBinding {
    /**
     * Root of delegate_card_product_pattern, cast to MaterialCardView in bind.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView cardHeadline;

    @NonNull
    public final TextView cardPrefix;

    @NonNull
    public final LinearLayout headerContent;

    /**
     * row1, row2 and row3 are separate ids, each required. Adding a fourth row to the layout adds
     * no field unless it has its own id.
     */
    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final LinearLayout row3;

    /**
     * WaveView here, while the id wave is an ImageView in other card layouts, so each binding
     * types it for its own layout.
     */
    @NonNull
    public final WaveView wave;

    /**
     * Reached only from bind after all seven lookups returned views.
     */
    private DelegateCardProductPatternBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView cardHeadline, @NonNull TextView cardPrefix,
            @NonNull LinearLayout headerContent, @NonNull LinearLayout row1,
            @NonNull LinearLayout row2, @NonNull LinearLayout row3, @NonNull WaveView wave) {
        this.rootView = rootView;
        this.cardHeadline = cardHeadline;
        this.cardPrefix = cardPrefix;
        this.headerContent = headerContent;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.wave = wave;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates a {@code DelegateCardProductPatternBinding} object by inflating
     * <code>delegate_card_product_pattern.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     */
    @NonNull
    public static DelegateCardProductPatternBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a {@code DelegateCardProductPatternBinding} object by inflating
     * <code>delegate_card_product_pattern.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     * @param parent The layout parent into which to attach the inflated layout
     * @param attachToParent If true, the root of the inflated layout will be added to {@code
     *     parent}
     */
    @NonNull
    public static DelegateCardProductPatternBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached so the returned view is the card root. It is added to parent only if asked,
        // and then parent must not be null.
        View root = inflater.inflate(R.layout.delegate_card_product_pattern, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@code View} into a new
     * {@code DelegateCardProductPatternBinding} binding instance.
     *
     * <p>The provided view must match the one defined in the layout XML
     * identically, or a {@link NullPointerException} may occur.
     *
     * @param rootView View to associate with the returned DelegateCardProductPatternBinding instance
     */
    @NonNull
    public static DelegateCardProductPatternBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Checks run in field order and stop at the first null. That view's id is what gets
        // reported.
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

            id = R.id.row1;
            LinearLayout row1 = rootView.findViewById(id);
            if (row1 == null) {
                break missingId;
            }

            id = R.id.row2;
            LinearLayout row2 = rootView.findViewById(id);
            if (row2 == null) {
                break missingId;
            }

            id = R.id.row3;
            LinearLayout row3 = rootView.findViewById(id);
            if (row3 == null) {
                break missingId;
            }

            id = R.id.wave;
            // The found view is cast to WaveView. A plain view with this id throws
            // ClassCastException here.
            WaveView wave = rootView.findViewById(id);
            if (wave == null) {
                break missingId;
            }

            // The cast of the root runs only after every child lookup succeeded.
            return new DelegateCardProductPatternBinding((MaterialCardView) rootView, cardHeadline,
                    cardPrefix, headerContent, row1, row2, row3, wave);
        }
        // The message carries the id as package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
