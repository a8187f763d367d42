package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import de.taltenex.R;
import de.taltenex.view.views.PriceLayout;

/**
 * A view binding class for the layout file <code>delegate_card_product_single.xml</code>.
 * <p>
 * The binding class provides direct access to views in the layout.
 */
public final class DelegateCardProductSingleBinding implements ViewBinding {
    /**
     * Root of delegate_card_product_single, cast to MaterialCardView in bind.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView cardImage;

    /**
     * Plain View, so any class with this id is accepted.
     */
    @NonNull
    public final View productImagePlaceholder;

    /**
     * A RelativeLayout here, but a LinearLayout in delegate_card_product_list. The same id is
     * typed per layout.
     */
    @NonNull
    public final RelativeLayout productInfo;

    @NonNull
    public final TextView productName;

    @NonNull
    public final PriceLayout productPriceLayout;

    /**
     * Binding of the included wave header, not the header view itself.
     */
    @NonNull
    public final ViewCardWaveTopBinding waveHeader;

    /**
     * Only bind calls this, once every view and the nested binding exist.
     */
    private DelegateCardProductSingleBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView cardImage, @NonNull View productImagePlaceholder,
            @NonNull RelativeLayout productInfo, @NonNull TextView productName,
            @NonNull PriceLayout productPriceLayout, @NonNull ViewCardWaveTopBinding waveHeader) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.productImagePlaceholder = productImagePlaceholder;
        this.productInfo = productInfo;
        this.productName = productName;
        this.productPriceLayout = productPriceLayout;
        this.waveHeader = waveHeader;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates a {@code DelegateCardProductSingleBinding} object by inflating
     * <code>delegate_card_product_single.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     */
    @NonNull
    public static DelegateCardProductSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no layout params for the root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a {@code DelegateCardProductSingleBinding} object by inflating
     * <code>delegate_card_product_single.xml</code>.
     *
     * @param inflater An inflater to use for layout inflation
     * @param parent The layout parent into which to attach the inflated layout
     * @param attachToParent If true, the root of the inflated layout will be added to {@code
     *     parent}
     */
    @NonNull
    public static DelegateCardProductSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflate returns the card root. With attachToParent true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.delegate_card_product_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@code View} into a new
     * {@code DelegateCardProductSingleBinding} binding instance.
     *
     * <p>The provided view must match the one defined in the layout XML
     * identically, or a {@link NullPointerException} may occur.
     *
     * @param rootView View to associate with the returned DelegateCardProductSingleBinding instance
     */
    @NonNull
    public static DelegateCardProductSingleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups stop at the first null in this order, leaving id on that view.
        missingId: {
            id = R.id.cardImage;
            ImageView cardImage = rootView.findViewById(id);
            if (cardImage == null) {
                break missingId;
            }

            id = R.id.productImagePlaceholder;
            View productImagePlaceholder = rootView.findViewById(id);
            if (productImagePlaceholder == null) {
                break missingId;
            }

            id = R.id.productInfo;
            RelativeLayout productInfo = rootView.findViewById(id);
            if (productInfo == null) {
                break missingId;
            }

            id = R.id.productName;
            TextView productName = rootView.findViewById(id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.productPriceLayout;
            PriceLayout productPriceLayout = rootView.findViewById(id);
            if (productPriceLayout == null) {
                break missingId;
            }

            id = R.id.waveHeader;
            // Looked up as plain View because it is passed to the included layout's binding next.
            View waveHeader = rootView.findViewById(id);
            if (waveHeader == null) {
                break missingId;
            }
            // Runs only after every other view was found. A failure inside this call leaves bind
            // directly, not through the message below.
            ViewCardWaveTopBinding binding_waveHeader = ViewCardWaveTopBinding.bind(waveHeader);

            return new DelegateCardProductSingleBinding((MaterialCardView) rootView, cardImage,
                    productImagePlaceholder, productInfo, productName, productPriceLayout,
                    binding_waveHeader);
        }
        // The message names the missing id as package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
