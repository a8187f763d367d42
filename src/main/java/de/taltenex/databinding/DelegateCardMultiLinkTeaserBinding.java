package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

import de.taltenex.R;

/**
 * A view binding class for the layout file <code>delegate_card_multi_link_teaser.xml</code>.
 * <p>
 * The binding class provides direct access to views in the layout.
 */
public final class DelegateCardMultiLinkTeaserBinding implements ViewBinding {
    /**
     * Root of delegate_card_multi_link_teaser, cast to MaterialCardView.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Field names drop underscores from the ids: MLT_Background becomes MLTBackground, with the
     * capitals kept.
     */
    @NonNull
    public final ConstraintLayout MLTBackground;

    @NonNull
    public final TextView MLTBtnText;

    /**
     * Typed as plain View, so any view class with this id passes the lookup.
     */
    @NonNull
    public final View MLTClickArea;

    @NonNull
    public final ConstraintLayout MLTContentContainer;

    @NonNull
    public final TextView MLTSubline;

    @NonNull
    public final TextView MLTTitle;

    /**
     * Not looked up. bind fills it with the root itself, so it is the same object as rootView.
     */
    @NonNull
    public final MaterialCardView MTLCardView;

    @NonNull
    public final TextView headerContent;

    @NonNull
    public final FlexboxLayout tileModels;

    /**
     * Reached only after every looked-up view is non-null. The card field needs no check because
     * it is the root.
     */
    private DelegateCardMultiLinkTeaserBinding(@NonNull MaterialCardView rootView,
            @NonNull ConstraintLayout MLTBackground, @NonNull TextView MLTBtnText,
            @NonNull View MLTClickArea, @NonNull ConstraintLayout MLTContentContainer,
            @NonNull TextView MLTSubline, @NonNull TextView MLTTitle,
            @NonNull MaterialCardView MTLCardView, @NonNull TextView headerContent,
            @NonNull FlexboxLayout tileModels) {
        this.rootView = rootView;
        this.MLTBackground = MLTBackground;
        this.MLTBtnText = MLTBtnText;
        this.MLTClickArea = MLTClickArea;
        this.MLTContentContainer = MLTContentContainer;
        this.MLTSubline = MLTSubline;
        this.MLTTitle = MLTTitle;
        this.MTLCardView = MTLCardView;
        this.headerContent = headerContent;
        this.tileModels = tileModels;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates a {@code DelegateCardMultiLinkTeaserBinding} object by inflating
     * <code>delegate_card_multi_link_teaser.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     */
    @NonNull
    public static DelegateCardMultiLinkTeaserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes yield no layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a {@code DelegateCardMultiLinkTeaserBinding} object by inflating
     * <code>delegate_card_multi_link_teaser.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     * @param parent The layout parent into which to attach the inflated layout
     * @param attachToParent If true, the root of the inflated layout will be added to {@code
     *     parent}
     */
    @NonNull
    public static DelegateCardMultiLinkTeaserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the card root. addView runs only on request and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.delegate_card_multi_link_teaser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@code View} into a new
     * {@code DelegateCardMultiLinkTeaserBinding} binding instance.
     *
     * <p>The provided view must match the one defined in the layout XML
     * identically, or a {@link NullPointerException} may occur.
     *
     * @param rootView View to associate with the returned DelegateCardMultiLinkTeaserBinding
     *     instance
     */
    @NonNull
    public static DelegateCardMultiLinkTeaserBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Views are checked in this order and the first null ends the block. Later views are not
        // checked, so only one missing id is ever reported.
        missingId: {
            id = R.id.MLT_Background;
            ConstraintLayout MLTBackground = rootView.findViewById(id);
            if (MLTBackground == null) {
                break missingId;
            }

            id = R.id.MLT_BtnText;
            TextView MLTBtnText = rootView.findViewById(id);
            if (MLTBtnText == null) {
                break missingId;
            }

            id = R.id.MLT_ClickArea;
            View MLTClickArea = rootView.findViewById(id);
            if (MLTClickArea == null) {
                break missingId;
            }

            id = R.id.MLT_ContentContainer;
            ConstraintLayout MLTContentContainer = rootView.findViewById(id);
            if (MLTContentContainer == null) {
                break missingId;
            }

            id = R.id.MLT_Subline;
            TextView MLTSubline = rootView.findViewById(id);
            if (MLTSubline == null) {
                break missingId;
            }

            id = R.id.MLT_Title;
            TextView MLTTitle = rootView.findViewById(id);
            if (MLTTitle == null) {
                break missingId;
            }

            // The root is taken as this view with no lookup, so id keeps MLT_Title's value. The
            // cast runs before headerContent and tileModels are checked, so a root that is not a
            // card throws ClassCastException here even if later views are missing.
            MaterialCardView MTLCardView = (MaterialCardView) rootView;

            id = R.id.headerContent;
            TextView headerContent = rootView.findViewById(id);
            if (headerContent == null) {
                break missingId;
            }

            id = R.id.tileModels;
            FlexboxLayout tileModels = rootView.findViewById(id);
            if (tileModels == null) {
                break missingId;
            }

            return new DelegateCardMultiLinkTeaserBinding((MaterialCardView) rootView, MLTBackground,
                    MLTBtnText, MLTClickArea, MLTContentContainer, MLTSubline, MLTTitle, MTLCardView,
                    headerContent, tileModels);
        }
        // Builds the package:id/name form of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
