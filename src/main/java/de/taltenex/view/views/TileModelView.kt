/*
 * Builds a tile holding a headline text and a click overlay, both sized to a caller-given width
 * and tinted from the view model's color. The three-argument constructor inflates the layout
 * without a parent, and init attaches it only when a view model is passed, so only the fourth
 * constructor fills and adds content.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.setTextOrHide
import android.widget.RelativeLayout
import android.widget.TextView
import de.taltenex.R
import de.taltenex.model.utils.Utils
import de.taltenex.view.viewmodels.TileModelVM

class TileModelView : RelativeLayout {

  private lateinit var view : View


  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    // With a null root the inflated tree stays detached until addView in init.
    view = View.inflate(context, R.layout.delegate_card_tile_model, null)
    init(context, null, 0)
  }

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    init(context, null, 0)
  }

  constructor(context: Context, tileModelVM: TileModelVM?, width : Int, attrs: AttributeSet? = null) : this(context, attrs, 0) {
    init(context, tileModelVM, width)
  }

  private fun init(context: Context, tileModelVM: TileModelVM?, width : Int) {
    if (tileModelVM != null) {

      val txButton = view.findViewById<TextView>(R.id.TM_BtnText)
      val clickView = view.findViewById<View>(R.id.TM_BtnTextClickView)


      val lp = txButton.layoutParams
      lp.width = width
      txButton.setTextOrHide(tileModelVM.contentHeadline)


      // Both views get the same LayoutParams object, so the overlay takes the button's width.
      clickView.layoutParams = lp
      txButton.layoutParams = lp

      val titleColor = tileModelVM.backgroundColor
      // Without a color the layout's own background stays.
      if (titleColor != null)
        txButton.setBackgroundColor(Utils.getTitleColor(titleColor))

      addView(view)
    }
  }
}
