/*
 * Works out which availability state a product row shows and applies it to a status label, an
 * add-to-cart button and an amount selector. handleProductState may first replace the incoming
 * state with one derived from SKU stock, such as sold out or out of stock for the chosen size. It
 * then maps the resulting state to an info text and an enabled flag, and writes both to the views.
 * The helper checks are default interface methods, so an implementing delegate can reuse or
 * override them.
 */
package de.taltenex.model.adapter.delegates

import android.content.Context
import android.view.View
import android.widget.TextView

import de.taltenex.R
import de.taltenex.components.HxButton
import de.taltenex.model.apimodel.SKUData
import de.taltenex.model.utils.specification.ProductStateSpecification
import de.taltenex.view.viewmodels.ProductConfigurationVM
import de.taltenex.view.viewmodels.ProductState
import de.taltenex.view.viewmodels.ProductVM
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.viewmodels.WishlistItemVM

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

interface ProductStatusDelegate {

    /**
     * For a configuration the SKU at index selectedSku is used; for a wishlist item it is the
     * first product SKU whose skuUniqueId equals itemOnListId, compared case-sensitively. Any
     * other type, or null, gives null.
     */
    fun getSelectedSku(item: ViewType?): SKUData? {
        return when {
            item is ProductConfigurationVM -> item.skus?.get(item.selectedSku)
            (item is WishlistItemVM) ->
                item.product?.skus?.firstOrNull {it.skuUniqueId.equals(item.itemOnListId,false)}
            else -> null
        }
    }

    /**
     * Any of the views may be null and is then skipped. The returned state is the one derived from
     * stock when a check produced one, otherwise the state passed in.
     */
    fun handleProductState(context: Context,
                           item: ViewType?,
                           state: ProductState?,
                           availableAsStartDate: String?,
                           productStateTV: TextView?,
                           addToCartBtn: HxButton?,
                           amountDropDown: View?
    ): ProductState? {
        var newState: ProductState? = null
        var infoText = ""
        var visibility = View.VISIBLE

        // Wishlist items start enabled only if their own state counts as buyable, and every other
        // type starts enabled. Every later step can only switch the flag off, never back on.
        val isAddToCartEnabled = if((item is WishlistItemVM)) ProductStateSpecification.isBuyable(item.state) else true
        var isEnabled = isAddToCartEnabled

        val selectedSku = getSelectedSku(item)

        // nur bei nicht store only-Produkten
        if(state != ProductState.STORE_ONLY && item != null) {
            // Sold out is checked before the per-size check. A selected SKU with zero stock keeps
            // the incoming state when the item's state is a later-availability one, so it doesn't
            // become OUT_OF_STOCK_FOR_SIZE.
            when {
                // Produkt ausverkauft, wenn alle sku's eine qantity haben, die 0 ist
                isSoldOut(item) -> {
                    isEnabled = false
                    newState = ProductState.SOLD_OUT
                }
                selectedSku != null ->
                    // wenn ausgewählte SKU eine quantity 0 hat
                    if(selectedSku.inventoryQuantity <= 0 && !isStateAvailableLater(item)) {
                        isEnabled = false
                        newState = ProductState.OUT_OF_STOCK_FOR_SIZE
                    }
            }
        }

        // Every listed branch except SMALL_STOCK disables buying, while SMALL_STOCK keeps the
        // initial flag. A null or unlisted state leaves the text empty and hides the label.
        when (newState ?: state) {
            ProductState.SOLD_OUT -> {
                infoText = context.getString(R.string.wishlist_info_sold_out)
                isEnabled = false
            }
            ProductState.SMALL_STOCK -> {
                infoText = context.getString(R.string.wishlist_info_small_stock)
            }
            ProductState.AVAILABLE_AS -> {
                infoText = context.getString(R.string.wishlist_info_available_as)
                // Without a start date, or when it fails to parse as dd.MM.yyyy, the generic text
                // stays and buying is disabled.
                if(availableAsStartDate != null) {
                    val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY)
                    val avaAsDate = try { sdf.parse(availableAsStartDate) } catch (e: ParseException) { null }
                    // Dates after this fixed cutoff get the future text. Earlier ones put the raw
                    // input string in place of the {date} placeholder, matched case-insensitively.
                    val soon = sdf.parse("01.01.9997")
                    when {
                        avaAsDate == null -> {isEnabled = false}
                        avaAsDate.after(soon) -> {
                            infoText = context.getString(R.string.wishlist_info_available_as_future)
                            isEnabled = false
                        }
                        else -> {
                            infoText = infoText.replace("{date}", availableAsStartDate, true)
                            isEnabled = false
                        }
                    }
                } else {
                    isEnabled = false
                }
            }
            ProductState.AVAILABLE_LATER -> {
                infoText = context.getString(R.string.wishlist_info_available_later)
                isEnabled = false
            }
            ProductState.SOON_AVAILABLE -> {
                infoText = context.getString(R.string.wishlist_info_available_soon)
                isEnabled = false
            }
            ProductState.OUT_OF_STOCK -> {
                infoText = context.getString(R.string.wishlist_info_out_of_stock)
                isEnabled = false
            }
            ProductState.OUT_OF_STOCK_FOR_SIZE -> {
                infoText = context.getString(R.string.wishlist_info_out_of_stock_for_size)
                isEnabled = false
            }
            ProductState.STORE_ONLY -> {
                infoText = context.getString(R.string.wishlist_info_store_only)
                isEnabled = false
            }else -> visibility = View.GONE
        }

        productStateTV?.let {
            it.text = infoText
            it.visibility = visibility
        }

        addToCartBtn?.let {
            it.isEnabled = isEnabled
            // Stores the row's item as the button tag, where a click handler can read it back.
            it.tag = item
        }

        // The amount selector is visible exactly when the button is enabled.
        amountDropDown?.visibility = if(isEnabled) View.VISIBLE else View.GONE

        return newState ?: state
    }

    fun isStateAvailableLater(item: ViewType): Boolean {
        return when (item) {
            is ProductVM -> isStateAvailableLater(item.state)
            is ProductConfigurationVM -> isStateAvailableLater(item.state)
            is WishlistItemVM -> isStateAvailableLater(item.state)
            else -> false
        }
    }

    /**
     * These four states mark stock as coming later. They stop a zero-stock product from being
     * reported as sold out or as out of stock for its size.
     */
    fun isStateAvailableLater(state: ProductState?): Boolean {
        return when (state) {
            ProductState.AVAILABLE_AS -> true
            ProductState.SOON_AVAILABLE -> true
            ProductState.AVAILABLE_LATER -> true
            ProductState.OUT_OF_STOCK -> true
            else -> false
        }
    }

    /**
     * An item counts as sold out when no SKU has a positive quantity and its state is not a
     * later-availability one. Wishlist items take their SKUs from the nested product, and any
     * other type never counts as sold out.
     */
    fun isSoldOut(item: ViewType): Boolean =
        when (item) {
            is ProductVM ->
                hasNoSkuWithQuantity(item.skus) &&
                !isStateAvailableLater(item.state)
            is ProductConfigurationVM ->
                hasNoSkuWithQuantity(item.skus) &&
                !isStateAvailableLater(item.state)
            is WishlistItemVM ->
                hasNoSkuWithQuantity(item.product?.skus) &&
                !isStateAvailableLater(item.state)
            else -> false
        }

    /**
     * True for a null list, an empty list, or one where no quantity is positive. For example,
     * quantities 0 and -1 give true, while 0 and 2 give false.
     */
    fun hasNoSkuWithQuantity(skus: ArrayList<SKUData>?) = skus?.filter { it.inventoryQuantity > 0 }.isNullOrEmpty()
}
