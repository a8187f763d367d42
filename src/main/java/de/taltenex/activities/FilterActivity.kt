/*
 * Hosts SearchFilterFragment in a modal layout. onCreate copies the search term, search type,
 * category id, category name and subcategory from the launching intent into the fragment's
 * arguments under the same keys. On back press it closes with a slide-down animation and, when a
 * back stack remains, notifies the topmost TabFragment.
 */
package de.taltenex.activities

import android.os.Bundle
import de.taltenex.R
import de.taltenex.model.apimodel.CatalogGroupData
import de.taltenex.view.fragments.SearchFilterFragment
import de.taltenex.view.fragments.TabFragment
import de.taltenex.view.viewmodels.SearchType

class FilterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modal)
        val searchTerm = intent.getStringExtra("SEARCH_TERM")
        // Without this extra, the search type falls back to SearchType.Default.
        val searchType = intent.getIntExtra("ARG_SEARCH_TYPE", SearchType.Default.value)
        val categoryId = intent.getStringExtra("ARG_CATEGORY_ID")
        val categoryName = intent.getStringExtra("ARG_CATEGORY_NAME")
        val subCategory = intent.getParcelableExtra<CatalogGroupData>("ARG_SUBCATEGORY")
        addFilterFragment(searchTerm, categoryId, categoryName, subCategory, searchType)
    }

    private fun addFilterFragment(searchTerm: String?, categoryId: String?, categoryName: String?, subCategory: CatalogGroupData?, searchType: Int) {
        val args = Bundle().apply {
            putString("SEARCH_TERM", searchTerm)
            putString("ARG_CATEGORY_ID", categoryId)
            putString("ARG_CATEGORY_NAME", categoryName)
            putParcelable("ARG_SUBCATEGORY", subCategory)
            putInt("ARG_SEARCH_TYPE", searchType)
        }

        val fragment = SearchFilterFragment.newInstance(args)
        // The fragment is added, not replaced, into contentContainer, and this transaction is not
        // put on the back stack.
        supportFragmentManager.beginTransaction()
            .add(R.id.contentContainer, fragment, "SearchFilterFragment")
            .commit()

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super has handled the press, so it reads the top entry left afterwards.
        // That entry's name is used as a fragment tag, so only fragments whose back-stack name
        // equals their tag are reached.
        if (supportFragmentManager.backStackEntryCount > 0) {
            val backStackEntry = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
            val fragment = supportFragmentManager.findFragmentByTag(backStackEntry.name)
            if (fragment is TabFragment) {
                fragment.onBackPressed()
            }
        }
        overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_down)
    }

}
