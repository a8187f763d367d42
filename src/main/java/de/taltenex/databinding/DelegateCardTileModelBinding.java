package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

/**
 * A view binding class for the layout file <code>delegate_card_tile_model.xml</code>.
 * <p>
 * The binding class provides direct access to views in the layout.
 */
public final class DelegateCardTileModelBinding implements ViewBinding {
    /**
     * Root of delegate_card_tile_model. bind casts the given view to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView TMBtnText;

    /**
     * Plain View, so any view class with this id passes.
     */
    @NonNull
    public final View TMBtnTextClickView;

    /**
     * Reached only after both lookups returned non-null views.
     */
    private DelegateCardTileModelBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView TMBtnText, @NonNull View TMBtnTextClickView) {
        this.rootView = rootView;
        this.TMBtnText = TMBtnText;
        this.TMBtnTextClickView = TMBtnTextClickView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a {@code DelegateCardTileModelBinding} object by inflating
     * <code>delegate_card_tile_model.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     */
    @NonNull
    public static DelegateCardTileModelBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a {@code DelegateCardTileModelBinding} object by inflating
     * <code>delegate_card_tile_model.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     * @param parent The layout parent into which to attach the inflated layout
     * @param attachToParent If true, the root of the inflated layout will be added to {@code
     *     parent}
     */
    @NonNull
    public static DelegateCardTileModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the layout root as the result, so bind can cast it. Adding to parent happens
        // only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.delegate_card_tile_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@code View} into a new
     * {@code DelegateCardTileModelBinding} binding instance.
     *
     * <p>The provided view must match the one defined in the layout XML
     * identically, or a {@link NullPointerException} may occur.
     *
     * @param rootView View to associate with the returned DelegateCardTileModelBinding instance
     */
    @NonNull
    public static DelegateCardTileModelBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // If TM_BtnText is missing, TM_BtnTextClickView is never checked. Only the first missing
        // view is named.
        missingId: {
            // The underscore is dropped for the field name: TM_BtnText becomes TMBtnText.
            id = R.id.TM_BtnText;
            TextView TMBtnText = rootView.findViewById(id);
            if (TMBtnText == null) {
                break missingId;
            }

            id = R.id.TM_BtnTextClickView;
            View TMBtnTextClickView = rootView.findViewById(id);
            if (TMBtnTextClickView == null) {
                break missingId;
            }

            // The root cast runs last, after both lookups succeeded.
            return new DelegateCardTileModelBinding((RelativeLayout) rootView, TMBtnText,
                    TMBtnTextClickView);
        }
        // Converts the failed id to package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
