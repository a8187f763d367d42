/*
 * Shows up to two certificate images side by side, each loaded into a ProductImageView from the
 * image base URL plus a fixed certificate folder and the given file name.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.inflate
import androidx.constraintlayout.widget.ConstraintLayout
import de.taltenex.R
import de.taltenex.model.utils.UrlUtils

class ProductCertificateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up lazily, so the first access has to come after init has inflated the layout that
     * holds this id.
     */
    private val imageLeft by lazy {
        findViewById<ProductImageView>(R.id.imageLeft)
    }
    private val imageRight by lazy {
        findViewById<ProductImageView>(R.id.imageRight)
    }

    init {
        inflate(R.layout.product_certificate_view, true)
    }

    fun setData(
        left: String?,
        right: String?
    ) {
        // A null name skips loading, so that side keeps whatever image it showed before.
        if (left != null) {
            imageLeft?.loadWithGlide(UrlUtils.getImageBaseUrl(context) + "/product_detail_certificate_2x/" + left)
        }
        if (right != null) {
            imageRight?.loadWithGlide(UrlUtils.getImageBaseUrl(context) + "/product_detail_certificate_2x/" + right)
        }
    }

}
