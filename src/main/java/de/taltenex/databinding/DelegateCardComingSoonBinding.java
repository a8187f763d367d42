package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import de.taltenex.R;

/**
 * A view binding class for the layout file <code>delegate_card_coming_soon.xml</code>.
 * <p>
 * The binding class provides direct access to views in the layout.
 */
public final class DelegateCardComingSoonBinding implements ViewBinding {
    /**
     * Root of delegate_card_coming_soon. bind casts the given view to MaterialCardView, so it must
     * be that card.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView cardDate;

    @NonNull
    public final TextView cardHeadline;

    @NonNull
    public final TextView cardPrefix;

    @NonNull
    public final RelativeLayout headerContent;

    @NonNull
    public final LinearLayout miniWave;

    @NonNull
    public final LottieAnimationView notificationButton;

    @NonNull
    public final ImageView wave;

    /**
     * Reached only from bind, after all seven views were found, so no field is ever null.
     */
    private DelegateCardComingSoonBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView cardDate, @NonNull TextView cardHeadline,
            @NonNull TextView cardPrefix, @NonNull RelativeLayout headerContent,
            @NonNull LinearLayout miniWave, @NonNull LottieAnimationView notificationButton,
            @NonNull ImageView wave) {
        this.rootView = rootView;
        this.cardDate = cardDate;
        this.cardHeadline = cardHeadline;
        this.cardPrefix = cardPrefix;
        this.headerContent = headerContent;
        this.miniWave = miniWave;
        this.notificationButton = notificationButton;
        this.wave = wave;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates a {@code DelegateCardComingSoonBinding} object by inflating
     * <code>delegate_card_coming_soon.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     */
    @NonNull
    public static DelegateCardComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a {@code DelegateCardComingSoonBinding} object by inflating
     * <code>delegate_card_coming_soon.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     * @param parent The layout parent into which to attach the inflated layout
     * @param attachToParent If true, the root of the inflated layout will be added to {@code
     *     parent}
     */
    @NonNull
    public static DelegateCardComingSoonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root. Adding to the parent is done by hand
        // below, and needs a non-null parent.
        View root = inflater.inflate(R.layout.delegate_card_coming_soon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@code View} into a new
     * {@code DelegateCardComingSoonBinding} binding instance.
     *
     * <p>The provided view must match the one defined in the layout XML
     * identically, or a {@link NullPointerException} may occur.
     *
     * @param rootView View to associate with the returned DelegateCardComingSoonBinding instance
     */
    @NonNull
    public static DelegateCardComingSoonBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in this order and stop at the first null, so only the first missing view is
        // reported even when several are absent. id still holds that view's id when control leaves
        // the block.
        missingId: {
            id = R.id.cardDate;
            // The result is cast to the declared type. A view with this id but another class
            // throws ClassCastException, not the NullPointerException below.
            TextView cardDate = rootView.findViewById(id);
            if (cardDate == null) {
                break missingId;
            }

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
            RelativeLayout headerContent = rootView.findViewById(id);
            if (headerContent == null) {
                break missingId;
            }

            // Resource id mini_wave becomes field miniWave: the underscore is dropped and the next
            // letter is capitalised.
            id = R.id.mini_wave;
            LinearLayout miniWave = rootView.findViewById(id);
            if (miniWave == null) {
                break missingId;
            }

            id = R.id.notificationButton;
            LottieAnimationView notificationButton = rootView.findViewById(id);
            if (notificationButton == null) {
                break missingId;
            }

            id = R.id.wave;
            ImageView wave = rootView.findViewById(id);
            if (wave == null) {
                break missingId;
            }

            // The root cast runs only after every lookup has succeeded.
            return new DelegateCardComingSoonBinding((MaterialCardView) rootView, cardDate,
                    cardHeadline, cardPrefix, headerContent, miniWave, notificationButton, wave);
        }
        // Reports the id left by the failed lookup, as package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
