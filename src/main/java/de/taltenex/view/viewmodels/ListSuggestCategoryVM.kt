/*
 * Builds a category suggestion entry from an auto-suggest entry by splitting its full path and its
 * category-id path on the given separator. The last path segment becomes the title, the earlier
 * ones form a breadcrumb, and the last id segment becomes the category id. The group passed in is
 * stored in group and reported as groupId.
 */
package de.taltenex.view.viewmodels

import android.text.TextUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics

import de.taltenex.model.apimodel.search.SearchAutoSuggestEntryData

open class ListSuggestCategoryVM(separator: String, entry: SearchAutoSuggestEntryData, groupId: Int? = null) : ViewType {

    override val viewType: Int get() {
        return 122
    }

    override val groupId: Int? get() {
        return group
    }

    var title: String? = ""
    var purTitle: String? = ""
    var breadcrumb: String? = ""
    var categoryPath: ArrayList<String> = ArrayList()
    var categoryId: String? = ""
    var group: Int? = groupId

    init {
        val fullPath = entry.fullPath
        val frequency = entry.frequency
        val fullPathCategoryIds = entry.fullPathCategoryIds

        // If fullPath is null or empty, title, purTitle and breadcrumb stay empty strings and
        // categoryPath stays empty.
        if (!TextUtils.isEmpty(fullPath)) {
            val split = fullPath.split(separator)
            try {
                this.categoryPath.clear()
                this.categoryPath.addAll(split)
            } catch (exc: Exception) {
                FirebaseCrashlytics.getInstance().setCustomKey("Track ListSuggestCategoryVM Exception: ", exc.message + "fullPath: " + fullPath)
            }

            // the last path segment is the title, the segments before it form the breadcrumb
            if (split.size <= 1){
                title = fullPath
            } else {
                title = split[split.size-1]
                if (split.size-1 > 0) {
                    for (i in 0 until split.size-1) {
                        // For example, segments A, B and C give breadcrumb "A > B" and title "C".
                        breadcrumb = if (i == 0) split[i] else "$breadcrumb > ${split[i]}"
                    }
                }
            }

            this.purTitle = title
            // purTitle keeps the bare name, while title gets the frequency appended, for example
            // "C (12)".
            this.title = "$title ($frequency)"
        }

        if (!TextUtils.isEmpty(fullPathCategoryIds)){
            val split = fullPathCategoryIds.split(separator)
            categoryId = if (split.size > 1) split[split.size-1] else fullPathCategoryIds
        }

    }

}
