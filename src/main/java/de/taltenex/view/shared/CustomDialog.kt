/*
 * Dialog that shows a given view over the current page with the app's dialog theme. The view is
 * attached in onCreate, so it is set only when the dialog is first created.
 */
package de.taltenex.view.shared

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import de.taltenex.R

/**
 * Dialog used to render views over the current page
 */
class CustomDialog(context: Context, private val customView: View) : AppCompatDialog(context, R.style.AppTheme_Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(customView)

        setCancelable(false)

        setCanceledOnTouchOutside(true)

        // A transparent window background lets the custom view's own shape show through instead of
        // the theme's frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
