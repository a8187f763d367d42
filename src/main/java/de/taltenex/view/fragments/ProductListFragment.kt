/*
 * Holds the category, theme and deeplink state of a product list screen and applies it to the
 * toolbar, header and filter menu. The state is filled from fragment arguments by
 * setThemeHeaderInformation or from a deeplink by overrideWithDeeplinkInformation.
 * initCollapsingHeader reads themeColor, so it picks up the theme color only if it runs after
 * those calls. onCreateView registers an insets listener when applyInset is true, and
 * onDestroyView removes it and drops the app bar reference.
 */
package de.taltenex.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.airbnb.paris.extensions.style
import com.google.android.material.appbar.AppBarLayout

import dagger.hilt.android.AndroidEntryPoint

import de.taltenex.R
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.model.utils.Utils

import timber.log.Timber

@AndroidEntryPoint
abstract class ProductListFragment : Hilt_ProductListFragment() {

    protected var deeplink: Deeplink? = null
    protected var categoryName: String? = null
    var childStack = "ChildStackFragmentSearch"
    var path = ArrayList<String>()
    var comingSoon: Boolean? = false
    var themeId: String? = null
    var themeHeadline: String? = null
    var themeSubline: String? = null
    var themeColor: Int? = null
    var productCategoryId: String? = null

    var deeplinkParams: List<String>? = null
    var additionalDeeplinkParams: List<String>? = null


    var appBar: AppBarLayout? = null

    protected var filterAvailable = false

    fun initCollapsingHeader(view: View) {
        appBar = view.findViewById(R.id.appbar)
        val toolbar = view.findViewById<View>(R.id.toolbar)
        appBar?.isActivated = false
        // The layout must contain R.id.toolbar as a Toolbar, because the cast fails otherwise;
        // without a theme color the toolbar falls back to taltenex_blue.
        if (null != themeColor)
            (toolbar as Toolbar).setBackgroundColor(themeColor!!)
        else (toolbar as Toolbar).setBackgroundResource(R.color.taltenex_blue)
    }

    /**
     * Takes the top inset of system bars and display cutout together and passes it to
     * setWindowInset and setToolbarInset; returning CONSUMED keeps child views from receiving the
     * same insets.
     */
    private val windowInsetsListener: OnApplyWindowInsetsListener =
        OnApplyWindowInsetsListener { _, insets ->
            // inset the toolbar down by the status bar height
            val top = insets.getInsets(
                WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()
            ).top
            Timber.d("onCreateView : apply inset: [%s]", top)
            setWindowInset(top)
            setToolbarInset()
            WindowInsetsCompat.CONSUMED
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        view?.let {
            // applyInset is compared with true, so both null and false skip registration.
            if (applyInset == true) {
                // listen for window insets on the view
                ViewCompat.setOnApplyWindowInsetsListener(it, windowInsetsListener)
            }
        }

        return view
    }

    override fun onDestroyView() {
        // clear this listener so insets aren't re-applied
        view?.let {
            // Clearing the listener before super.onDestroyView stops insets from reaching a view
            // that is being torn down.
            ViewCompat.setOnApplyWindowInsetsListener(it, null)
        }

        appBar = null
        super.onDestroyView()
    }

    protected fun overrideWithDeeplinkInformation() {
        deeplink?.let { deeplink ->

            categoryName = deeplink.meta?.name ?: categoryName
            themeHeadline = deeplink.meta?.name ?: themeHeadline
            themeSubline = deeplink.meta?.overline ?: themeSubline

            // Unlike the fields above, themeColor is always overwritten: the hex is passed only
            // when meta and waveColor exist, otherwise null is passed together with white as the
            // second argument.
            themeColor = Utils.safeToColorInt(
                deeplink.meta?.waveColor?.hex.takeIf { deeplink.meta != null && deeplink.meta?.waveColor != null },
                resources.getColor(R.color.taltenex_white, null)
            )


            deeplinkParams = deeplink.parameter
            additionalDeeplinkParams = deeplink.additionalParameter


            // An existing id wins; otherwise "categoryId=42" yields "42", while "categoryId=" or a
            // blank value yields null.
            productCategoryId = if (productCategoryId == null) {
                deeplink.parameter.find { it.startsWith("categoryId=") }?.removePrefix("categoryId=")
                    ?.takeIf { it.isNotBlank() }
            } else productCategoryId
        }
    }

    fun setThemeHeaderInformation() {
        // The default covers a missing key and the elvis covers null arguments, so both fall back
        // to categoryName.
        themeHeadline = arguments?.getString("ARG_TITLE", categoryName) ?: categoryName
        themeSubline = arguments?.getString("ARG_SUBTITLE")
        // Checking the key first matters because getInt would return 0 for a missing key and
        // replace the current color.
        if (arguments?.containsKey("ARG_COLOR") == true) {
            themeColor = arguments?.getInt("ARG_COLOR")
        }
    }

    /**
     * The default filterColor is the color resource read as a string, which Utils.safeParseColor
     * turns back into a color.
     */
    protected fun updateFilterMenu(
        active: Boolean,
        numberOfFilters: Int,
        isOpenedByProductList: Boolean = false,
        filterColor: String = requireContext().resources.getString(R.color.taltenex_blue)
    ) {
        if (toolbar?.menu != null) {
            val menu = toolbar?.menu
            val menuItem = menu?.findItem(R.id.menu_search_filter)
            menuItem?.isVisible = true

            val filterText =
                menuItem?.actionView?.findViewById<TextView>(R.id.filter_text)
            // Both text views are hidden from accessibility, so only the action view's combined
            // description is read.
            filterText?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            val numberOfFilter =
                menuItem?.actionView?.findViewById<TextView>(R.id.number_filter)

            var a11yActionText = getString(R.string.toolbar_title_search_filter)
            // With 2 filters the description becomes the title, ", 2 " and the active-filters
            // string.
            if (numberOfFilters > 0) {
                a11yActionText =
                    a11yActionText + ", " + numberOfFilters + " " + getString(R.string.filter_button_a11y_active_filters)
            }
            if (menuItem?.actionView != null) menuItem.actionView?.contentDescription =
                a11yActionText

            numberOfFilter?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            numberOfFilter?.text = numberOfFilters.toString()
            numberOfFilter?.textAlignment = View.TEXT_ALIGNMENT_CENTER

            if (!isOpenedByProductList) {
                numberOfFilter?.style(R.style.TaltenexToolbarActionMenuNumberOfFilterFeed)
            } else {
                numberOfFilter?.style(R.style.TaltenexToolbarActionMenuNumberOfFilterProductList)
            }

            numberOfFilter?.setTextColor(Utils.safeParseColor(numberOfFilter.context, filterColor))
            // The count badge shows only for one or more filters.
            numberOfFilter?.visibility = if (numberOfFilters > 0) View.VISIBLE else View.GONE

            // filterAvailable mirrors active, and inactive filters get the dimmed
            // taltenex_white_50 text color.
            if (active) {
                filterAvailable = true
                context?.let {
                    filterText?.setTextColor(
                        ContextCompat.getColor(
                            it, R.color.taltenex_white
                        )
                    )
                }
            } else {
                filterAvailable = false
                context?.let {
                    filterText?.setTextColor(
                        ContextCompat.getColor(it, R.color.taltenex_white_50)
                    )
                }
            }
        }
    }

    protected fun updateHeadlineValuesFor() {
        categoryName?.let {
            // A blank or null categoryName leaves themeHeadline unchanged.
            if (!it.isBlank()) themeHeadline = it
        }

    }
}
