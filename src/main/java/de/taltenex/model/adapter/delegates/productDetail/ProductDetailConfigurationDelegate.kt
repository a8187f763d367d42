/*
 * Binds a product configuration row in the product detail list: name, info, brand image, prices,
 * labels, size and quantity drop-downs, shipping link, add-to-cart button, stock state and
 * marketing text. onCreateViewHolder inflates the row and builds a ViewHolder, which looks up each
 * child view once and attaches the shared click listener to the drop-downs, shipping link and
 * button. onBindViewHolder then fills those views from the item. The drop-downs and shipping link
 * also get the item as their tag, so a click handler can read the configuration from the clicked
 * view.
 */
package de.taltenex.model.adapter.delegates.productDetail

import android.text.TextUtils
import android.view.inflate
import android.view.setBrandImage
import android.view.underline
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.components.HxButton
import de.taltenex.model.adapter.delegates.ProductStatusDelegate
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.ProductConfigurationVM
import de.taltenex.view.viewmodels.ProductState
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.views.DropDownView
import de.taltenex.view.views.LabelView
import de.taltenex.view.views.PriceLayout

/**
 * clickListener is handed to each ViewHolder when it is created, so changing it later does not
 * reach holders that already exist.
 */
class ProductDetailConfigurationDelegate(
  var clickListener: View.OnClickListener? = null
) : ProductStatusDelegate, ViewTypeDelegate {


  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = parent.inflate(R.layout.delegate_product_detail_configuration)
    return ViewHolder(view, clickListener)
  }


  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: List<Any>?) {
    // A holder or item of any other type is left untouched.
    if (holder !is ViewHolder || item !is ProductConfigurationVM) return

    holder.productName?.apply {
      text = item.productName

      (layoutParams as ConstraintLayout.LayoutParams).apply {
        // The margin is cleared only for a non-null empty label list; a null list keeps the
        // layout's margin.
        if (item.labels?.isEmpty() == true) {
          topMargin = 0
        }
      }.let {
        layoutParams = it
      }
    }

    holder.productInfo?.text = item.productInfo
    holder.brandImage?.setBrandImage(item.brand, null)

    holder.productPrice?.setPrice(item.priceNew, item.priceOld)
    // The per-unit price is shown only when it is non-null; otherwise its view is hidden.
    item.pricePerUnit?.let {
      holder.productPricePerUnit?.apply {
        text = item.pricePerUnit
        visibility = View.VISIBLE
      }
    } ?: holder.productPricePerUnit?.let { it.visibility = View.GONE }
    holder.labelLayout?.showLabels(item.labels, false)

    // availableStock is true when the selected SKU's inventoryStatus is anything but
    // "Unavailable", or when there are no SKUs. It is null when the layout has no size drop-down,
    // and the button then falls back to enabled.
    val availableStock = holder.sizes?.let {
      item.skus?.let { skus ->
        val currentSku = skus[item.selectedSku]
        it.tag = item
        val available = currentSku.inventoryStatus != "Unavailable"

        // Shows the first value of the attribute with id "sizecode", or an empty string when there
        // is none. attributes must be non-null here.
        it.setText(currentSku.attributes!!.firstOrNull { attribute -> attribute.id == "sizecode" }?.values?.firstOrNull()?.values ?: "")
        // The size drop-down is visible only when there is at least one SKU and hasSizes is
        // exactly true.
        it.visibility = if (skus.size < 1 || item.hasSizes != true) View.GONE else View.VISIBLE

        available
      } ?: run {
        it.visibility = View.GONE
        true
      }
    }


    holder.amount?.let {
      when (item.skus) {
        null -> {
          it.visibility = View.GONE
        }
        else -> {
          it.tag = item
          // The quantity is shown with an "x" suffix, so 2 becomes "2x".
          it.setText(item.quantity.toString() + "x")

          // the size drop down is visible when sizes are available. Otherwise it is hidden and the margin of the drop down
          // view is increased
          (it.layoutParams as ConstraintLayout.LayoutParams).apply {
            // When the size view is missing from the layout, the -1 fallback never equals GONE, so
            // the margin stays as it is.
            if (holder.sizes?.visibility ?: -1 == View.GONE) {
              marginEnd = it.resources.getDimensionPixelSize(R.dimen.grid_16)
            }
          }.let { params ->
            it.layoutParams = params
          }

          it.visibility = View.VISIBLE
        }
      }
    }

    holder.shippingLink?.tag = item

    // add to cart button enable if sku is available
    holder.addToCard?.isEnabled = availableStock ?: true


    holder.itemView.apply {
      // This runs after the add-to-cart enabled flag is set. A SMALL_STOCK result hides the state
      // text, any other result keeps the visibility it left, and a null result changes nothing.
      handleProductState(context, item, item.state, item.availableAsStartDate, holder.productState, holder.addToCard, holder.amount)?.let {
        holder.productState?.visibility = when (it) {
          ProductState.SMALL_STOCK -> View.GONE
          else -> holder.productState?.visibility ?: View.GONE
        }
      }
    }

    // Null and empty marketing text both hide the view.
    if (!TextUtils.isEmpty(item.marketingText)) {
      holder.productMarketing?.apply {
        text = item.marketingText
        visibility = View.VISIBLE
      }
    } else {
      holder.productMarketing?.let { it.visibility = View.GONE }
    }
  }


  /**
   * Every view is nullable, so binding skips any view the inflated layout lacks.
   */
  class ViewHolder(
    view: View,

    clickListener: View.OnClickListener?
  ) : RecyclerView.ViewHolder(view) {

    val brandImage: ImageView?
    val labelLayout: LabelView?
    val productName: TextView?
    val productInfo: TextView?
    val productMarketing: TextView?
    val productPrice: PriceLayout?
    val productPricePerUnit: TextView?
    val amount: DropDownView?
    val sizes: DropDownView?
    val shippingLink: TextView?
    val productState: TextView?
    val addToCard: HxButton?


    init {
      brandImage = view.findViewById(R.id.brandImage)
      labelLayout = view.findViewById(R.id.labelFlexbox)
      productName = view.findViewById(R.id.productName)
      productInfo = view.findViewById(R.id.productInfo)
      productMarketing = view.findViewById(R.id.productMarketing)
      productPrice = view.findViewById(R.id.productPrice)
      productPricePerUnit = view.findViewById(R.id.pricePerUnit)
      amount = view.findViewById<DropDownView?>(R.id.dropdown_amount)?.apply {
        setOnClickListener(clickListener)
      }
      sizes = view.findViewById<DropDownView?>(R.id.dropdown_size)?.apply {
        setOnClickListener(clickListener)
      }
      shippingLink = view.findViewById<TextView?>(R.id.shippingLink)?.apply {
        setOnClickListener(clickListener)
        underline()
      }
      productState = view.findViewById(R.id.productState)
      addToCard = view.findViewById<HxButton?>(R.id.addToCard)?.apply {
        setOnClickListener(clickListener)
      }
    }
  }
}
