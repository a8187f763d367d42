/*
 * Decides what a tap on a catalog category does. Categories with children open inline when there
 * are few of them, drill down when there are more, and close when they are already open. Any other
 * category is entered. Only the open and close paths flip viewModel.isOpened.
 */
package de.taltenex.model.adapter.delegates

import de.taltenex.model.apimodel.CatalogGroupData
import de.taltenex.model.utils.listener.CategoryListener
import de.taltenex.view.viewmodels.ListProductMainCategoryVM

interface ProductCategoryDelegate {

    fun categoryAction(categoryListener: CategoryListener, category: CatalogGroupData, viewModel: ListProductMainCategoryVM) {
        when {
            // Categories with null groupData, and the "kIdAllIn" entry itself, take the enter
            // branch.
            category.groupData != null && category.identifier != "kIdAllIn" -> category.groupData?.let { children->
                if (viewModel.isOpened.not()) {
                    var count = children.size
                    // a missing "all in" entry counts as one more child
                    val allIn = children.firstOrNull { it.identifier == "kIdAllIn" }
                    if (allIn == null) {
                        count += 1
                    }
                    // Example: 5 children with no "kIdAllIn" gives count 6, which opens at any
                    // level unless inDrop. 6 children with no "kIdAllIn" gives count 7, which
                    // opens only when catalogLevel is below 1. 7 children always drill down.
                    if (children.size <= 6 && (count <= 6 || viewModel.catalogLevel < 1) && viewModel.inDrop.not()) {
                        categoryListener.onOpenCategory(category, viewModel.catalogLevel)
                        viewModel.isOpened = viewModel.isOpened.not()
                    } else {
                        categoryListener.onDrillCategory(category, viewModel.catalogLevel)
                    }
                } else {
                    // Closing ignores the child count and inDrop.
                    categoryListener.onCloseCategory(category, viewModel.catalogLevel)
                    viewModel.isOpened = viewModel.isOpened.not()
                }
            }
            else -> categoryListener.onEnterCategory(category, viewModel.catalogLevel)
        }
    }

}
