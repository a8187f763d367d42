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

/**
 * A view binding class for the layout file <code>delegate_card_full_image.xml</code>.
 * <p>
 * The binding class provides direct access to views in the layout.
 */
public final class DelegateCardFullImageBinding implements ViewBinding {
    /**
     * Root of delegate_card_full_image, cast to MaterialCardView in bind.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView cardHeadline;

    @NonNull
    public final TextView cardPrefix;

    /**
     * A LinearLayout here. The same id is a RelativeLayout in delegate_card_coming_soon and a
     * TextView in delegate_card_multi_link_teaser, so each binding types it for its own layout.
     */
    @NonNull
    public final LinearLayout headerContent;

    /**
     * Only bind calls this, once all three lookups returned non-null views.
     */
    private DelegateCardFullImageBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView cardHeadline, @NonNull TextView cardPrefix,
            @NonNull LinearLayout headerContent) {
        this.rootView = rootView;
        this.cardHeadline = cardHeadline;
        this.cardPrefix = cardPrefix;
        this.headerContent = headerContent;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates a {@code DelegateCardFullImageBinding} object by inflating
     * <code>delegate_card_full_image.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     */
    @NonNull
    public static DelegateCardFullImageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no layout params are built for the root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a {@code DelegateCardFullImageBinding} object by inflating
     * <code>delegate_card_full_image.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     * @param parent The layout parent into which to attach the inflated layout
     * @param attachToParent If true, the root of the inflated layout will be added to {@code
     *     parent}
     */
    @NonNull
    public static DelegateCardFullImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root comes back. It is added to parent only on
        // request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.delegate_card_full_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@code View} into a new
     * {@code DelegateCardFullImageBinding} binding instance.
     *
     * <p>The provided view must match the one defined in the layout XML
     * identically, or a {@link NullPointerException} may occur.
     *
     * @param rootView View to associate with the returned DelegateCardFullImageBinding instance
     */
    @NonNull
    public static DelegateCardFullImageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Stops at the first missing view, in field order. id then names that view.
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

            return new DelegateCardFullImageBinding((MaterialCardView) rootView, cardHeadline,
                    cardPrefix, headerContent);
        }
        // Turns the id into package:id/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
