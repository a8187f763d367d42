package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import de.taltenex.R;

/**
 * A view binding class for the layout file <code>delegate_card_product_list.xml</code>.
 * <p>
 * The binding class provides direct access to views in the layout.
 */
public final class DelegateCardProductListBinding implements ViewBinding {
    /**
     * Root of delegate_card_product_list, cast to MaterialCardView in bind.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final LinearLayout productInfo;

    /**
     * Holds the binding of an included layout, not a view.
     */
    @NonNull
    public final ViewCardWaveTopBinding waveHeader;

    /**
     * Only bind calls this, after both views were found.
     */
    private DelegateCardProductListBinding(@NonNull MaterialCardView rootView,
            @NonNull LinearLayout productInfo, @NonNull ViewCardWaveTopBinding waveHeader) {
        this.rootView = rootView;
        this.productInfo = productInfo;
        this.waveHeader = waveHeader;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates a {@code DelegateCardProductListBinding} object by inflating
     * <code>delegate_card_product_list.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     */
    @NonNull
    public static DelegateCardProductListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a {@code DelegateCardProductListBinding} object by inflating
     * <code>delegate_card_product_list.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     * @param parent The layout parent into which to attach the inflated layout
     * @param attachToParent If true, the root of the inflated layout will be added to {@code
     *     parent}
     */
    @NonNull
    public static DelegateCardProductListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflate returns the card root for bind. attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.delegate_card_product_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@code View} into a new
     * {@code DelegateCardProductListBinding} binding instance.
     *
     * <p>The provided view must match the one defined in the layout XML
     * identically, or a {@link NullPointerException} may occur.
     *
     * @param rootView View to associate with the returned DelegateCardProductListBinding instance
     */
    @NonNull
    public static DelegateCardProductListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The first null ends the block, with id left on the view that was missing.
        missingId: {
            id = R.id.productInfo;
            LinearLayout productInfo = rootView.findViewById(id);
            if (productInfo == null) {
                break missingId;
            }

            id = R.id.waveHeader;
            // Looked up as plain View because the include is wrapped by its own binding class
            // below.
            View waveHeader = rootView.findViewById(id);
            if (waveHeader == null) {
                break missingId;
            }
            // Runs only once the include view was found. An exception thrown inside
            // ViewCardWaveTopBinding.bind leaves this method directly and does not go through
            // missingId.
            ViewCardWaveTopBinding binding_waveHeader = ViewCardWaveTopBinding.bind(waveHeader);

            return new DelegateCardProductListBinding((MaterialCardView) rootView, productInfo,
                    binding_waveHeader);
        }
        // Message names the id as package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
