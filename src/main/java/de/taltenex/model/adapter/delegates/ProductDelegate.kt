/*
 * Shows a ProductVM in a ProductView that is built in code with the given layout id and width
 * calculator, not inflated. The holder keeps the click and wishlist listeners so that onAttach can
 * put them back on the view and onDetach can clear them. Every bind also sets both listeners.
 * setMode turns the wishlist button and the recommendation click view off in edit mode and back on
 * otherwise.
 */
package de.taltenex.model.adapter.delegates

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.utils.configuration.ElementWidthCalculator
import de.taltenex.model.utils.listener.WishlistListener
import de.taltenex.view.viewmodels.ProductVM
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.views.ProductView

class ProductDelegate(
    val clickListener: View.OnClickListener?,
    private val wishlistListener: WishlistListener?,
    private val layoutId: Int = R.layout.delegate_product,
    private val elementWidthCalculator: ElementWidthCalculator? = null
) : ViewTypeDelegate {

    class ViewHolder(view: View, val clickListener: View.OnClickListener?, private val wishlistListener: WishlistListener?) : RecyclerView.ViewHolder(view) {
        /**
         * This is nullable because findViewById returns null when the layout has no such id, and
         * setMode uses safe calls for that case.
         */
        private val wishlistButton: View? = itemView.findViewById(R.id.wishlistButton)

        private val productRecommendationClickView: View? = itemView.findViewById(R.id.productRecommendationClickView)

        /**
         * Both listeners are set to null, so the view keeps no reference to them until onAttach
         * runs.
         */
        fun onDetach() {
            (itemView as? ProductView)?.also { productView ->
                productView.setListener(null)
                productView.setOnClickListener(null)
            }
        }
        /**
         * This restores the listeners given to the holder's constructor, which are the same ones
         * the delegate passes at creation.
         */
        fun onAttach() {
            (itemView as? ProductView)?.also { productView ->
                productView.setOnClickListener(clickListener)
                productView.setListener(wishlistListener)
            }
        }
        /**
         * Only isEnabled changes here; the views stay visible in both modes.
         */
        fun setMode(editMode: Boolean) {
            if (editMode) {
                wishlistButton?.isEnabled = false
                productRecommendationClickView?.isEnabled = false
            } else {
                wishlistButton?.isEnabled = true
                productRecommendationClickView?.isEnabled = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
            ProductView(
                parent.context,
                layoutId = layoutId,
                elementWidthCalculator = elementWidthCalculator
            ), clickListener, wishlistListener
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Holders or items of another type are skipped.
        if(holder !is ViewHolder || item !is ProductVM) {
            return
        }
        (holder.itemView as? ProductView)?.also { view->
            view.setProduct(item, item.comingSoon)
            // Listeners are set again on each bind, so a freshly bound view has them even if
            // onAttach has not run.
            view.setOnClickListener(clickListener)
            view.setListener(wishlistListener)
        }
    }

}
