/*
 * Fills one page of the bonus card how-to with a headline, two texts and an image, chosen by the
 * step number in its arguments. onViewCreated caches the four views, reads the step and calls
 * fillView, which finds the matching resources by name.
 */
package de.taltenex.view.fragments.bonuscard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import de.taltenex.R
import de.taltenex.view.fragments.BaseFragment

class BonusCardHowToFragment : BaseFragment() {
    companion object {
        const val ARG_HOWTO_STEP = "ARG_HOWTO_STEP"

        fun newInstance(params: Bundle) =
            BonusCardHowToFragment().apply {
                arguments = params
            }
    }

    private var headlineView: TextView? = null
    private var copyView: TextView? = null
    private var copyIntroView: TextView? = null
    var imageView: ImageView? = null
    /**
     * Defaults to 0, and getInt also yields 0 when the bundle lacks ARG_HOWTO_STEP, so the step 0
     * resources are loaded in that case.
     */
    private var stepNumber: Int = 0
    private var active = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_bonuscard_howto, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        headlineView = view.findViewById(R.id.howto_headline)
        copyView = view.findViewById(R.id.howto_copy)
        copyIntroView = view.findViewById(R.id.howto_copy_intro)
        imageView = view.findViewById(R.id.howto_image)
        arguments?.let {
            stepNumber = it.getInt(ARG_HOWTO_STEP)
        }
        fillView(stepNumber)
        active = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                goBack()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun goBack() {
        active = false
        activity?.onBackPressed()
    }

    // resources are looked up by name with the step number as suffix
    private fun fillView(step: Int) {
        // Nothing is filled when the fragment has no context. For step 2 the lookups are the
        // strings bonuscard_howto_headline_2, bonuscard_howto_copy_2 and
        // bonuscard_howto_copy_intro_2, plus the drawable bonuscard_howto_2.
        context?.let { ctx ->
            val headline =
                ctx.resources.getIdentifier(
                    "bonuscard_howto_headline_$step",
                    "string",
                    ctx.packageName
                )
            val copy =
                ctx.resources.getIdentifier(
                    "bonuscard_howto_copy_$step",
                    "string",
                    ctx.packageName
                )
            val copyIntro =
                ctx.resources.getIdentifier(
                    "bonuscard_howto_copy_intro_$step",
                    "string",
                    ctx.packageName
                )
            val image =
                ctx.resources.getIdentifier(
                    "bonuscard_howto_$step",
                    "drawable",
                    ctx.packageName
                )
            // getIdentifier returns 0 for a name that does not exist, and getString(0) throws, so
            // every step that is shown needs all three strings defined.
            headlineView?.text = getString(headline)
            copyView?.text = getString(copy)
            copyIntroView?.text = getString(copyIntro)
            imageView?.setImageResource(image)
        }
    }
}
