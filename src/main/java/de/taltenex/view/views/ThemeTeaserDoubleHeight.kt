/*
 * Inflates a teaser layout into this RelativeLayout, pads it top and bottom by a dimension
 * resource, and loads a remote image into the inflated ImageView on request; child views are
 * looked up lazily, after inflation.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.loadWithGlideIntoImageView
import android.widget.ImageView
import android.widget.RelativeLayout
import de.taltenex.R
import de.taltenex.model.utils.Constants

class ThemeTeaserDoubleHeight: RelativeLayout {

  constructor(context: Context) : this(context, null, 0)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
          super(context, attrs, defStyle) {

    View.inflate(context, R.layout.delegate_theme_teaser_1_2, this)
    // Property delegates are set up once super() returns, so reading padding here resolves the
    // dimension on first access.
    setPadding(0, padding, 0, padding)
  }

  private val imageView by lazy { findViewById<ImageView>(R.id.teaserImage) }
  private val placeHolder by lazy { findViewById<View>(R.id.placeHolder) }
  private val padding by lazy { resources.getDimensionPixelSize(R.dimen.product_margin) }


  fun loadImage(imageUrl: String) {
    imageView.loadWithGlideIntoImageView(imageUrl, placeHolder, Constants.IMAGE_PLACEHOLDER_ANIMATION_DURATION)
  }
}
