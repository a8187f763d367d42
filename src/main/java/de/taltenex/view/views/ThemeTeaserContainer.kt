/*
 * Places one double-height theme teaser beside two product views stacked in the other column, and
 * mirrors that arrangement according to the data's orientation. All three children are created and
 * added once in init; setData loads content into them and then rebuilds every layout param. Click
 * and wishlist listeners reach only the two product views, not the teaser or the container itself.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import de.taltenex.R
import de.taltenex.model.utils.listener.WishlistListener
import de.taltenex.view.viewmodels.ThemeTeaserContainerVM

class ThemeTeaserContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The ids set here are the ones the constraints in setOrientation refer to.
     */
    private val bigTeaser: ThemeTeaserDoubleHeight by lazy {
        ThemeTeaserDoubleHeight(context).also {
            it.id = R.id.theme_teaser_big
        }
    }

    private val topTeaser: ProductView by lazy {
        ProductView(context).also {
            it.id = R.id.product_top
        }
    }

    private val bottomTeaser: ProductView by lazy {
        ProductView(context).also {
            it.id = R.id.product_bottom
        }
    }

    /**
     * Gap in pixels between the teaser column and the product column; the bottom product gets
     * twice this.
     */
    private val margin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.grid_distance)
    }

    init {
        addView(bigTeaser)
        addView(topTeaser)
        addView(bottomTeaser)
    }

    /**
     * Width 0 makes each view span the space between its horizontal constraints. The teaser is
     * pinned to both the top and bottom of the parent, the top product only to the top, and the
     * bottom product only to the bottom.
     */
    private fun setOrientation(orientation: Int) {
        var params = LayoutParams(0, LayoutParams.WRAP_CONTENT).also {
            it.topToTop = LayoutParams.PARENT_ID
            it.bottomToBottom = LayoutParams.PARENT_ID
        }

        var paramsTop = LayoutParams(0, LayoutParams.WRAP_CONTENT).also {
            it.topToTop = LayoutParams.PARENT_ID
        }

        var paramsBottom = LayoutParams(0, LayoutParams.WRAP_CONTENT).also {
            it.bottomToBottom = LayoutParams.PARENT_ID
        }

        // VERTICAL puts the products on the left and the teaser on the right; any other value does
        // the reverse. The bottom product is bound to the teaser, so with a grid_distance of 8 px
        // it stops 16 px from the teaser while the top product stops 8 px from it.
        if (orientation == ConstraintLayout.LayoutParams.VERTICAL) {
            params.also {
                it.rightToRight = LayoutParams.PARENT_ID
                it.leftToRight = R.id.product_top
                it.marginStart = margin
                it.marginEnd = 0
            }

            paramsTop.also {
                it.leftToLeft = LayoutParams.PARENT_ID
                it.rightToLeft = R.id.theme_teaser_big
                it.marginStart = 0
                it.marginEnd = margin
            }

            paramsBottom.also {
                it.leftToLeft = LayoutParams.PARENT_ID
                it.rightToLeft = R.id.theme_teaser_big
                it.marginStart = 0
                it.marginEnd = 2*margin
            }
        }
        else {
            params.also {
                it.leftToLeft = LayoutParams.PARENT_ID
                it.rightToLeft = R.id.product_top
                it.marginStart = 0
                it.marginEnd = margin
            }

            paramsTop.also {
                it.rightToRight = LayoutParams.PARENT_ID
                it.leftToRight = R.id.theme_teaser_big
                it.marginStart = margin
                it.marginEnd = 0
            }

            paramsBottom.also {
                it.rightToRight = LayoutParams.PARENT_ID
                it.leftToRight = R.id.theme_teaser_big
                it.marginStart = 2*margin
                it.marginEnd = 0
            }
        }

        // Fresh params replace the old ones entirely, so no constraint from an earlier orientation
        // remains.
        bigTeaser.layoutParams = params
        topTeaser.layoutParams = paramsTop
        bottomTeaser.layoutParams = paramsBottom
    }

    fun setListener(listener: WishlistListener?) {
        topTeaser.setListener(listener)
        bottomTeaser.setListener(listener)
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        topTeaser.setOnClickListener(listener)
        bottomTeaser.setOnClickListener(listener)
    }

    /**
     * A null teaser, image URL or product leaves that child showing its previous content, while
     * the orientation is always reapplied.
     */
    fun setData(data: ThemeTeaserContainerVM, comingSoon: Boolean? = false) {
        data.teaser?.apply {
            this.imageUrl?.let {
                bigTeaser.loadImage(it)
            }
        }

        data.productTop?.apply {
            topTeaser.setProduct(this, comingSoon)
        }

        data.productBottom?.apply {
            bottomTeaser.setProduct(this, comingSoon)
        }

        setOrientation(data.orientation)
    }
}
