/*
 * Shows a fixed benefit tile. init inflates the layout, then sets the image background, headline
 * and copy text from the view's XML attributes in the AuthBenefitView styleable.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import de.taltenex.R

class AuthBenefitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_auth_benefit, this, true)

        val imageView = findViewById<ImageView>(R.id.auth_benefit_image)
        val headlineView = findViewById<TextView>(R.id.auth_benefit_headline)
        val copyView = findViewById<TextView>(R.id.auth_benefit_copy)

        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.AuthBenefitView, defStyleAttr, 0
        )

        // Attributes are read by index in the styleable array, so reordering the declared
        // attributes changes which value goes where.
        imageView?.background = attributes.getDrawable(2)
        headlineView?.text = attributes.getText(1)
        copyView?.text = attributes.getText(0)

        // The TypedArray must be recycled after reading. The values have already been applied by
        // this point.
        attributes.recycle()
    }
}
