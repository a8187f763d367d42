/*
 * Turns a loaded category into a deeplink and opens it. On success it unblocks tracking and builds
 * a THEME_WORLD deeplink keyed by pageId or a PRODUCT_LIST deeplink keyed by category id. It then
 * executes the deeplink on the main dispatcher in the feed or search child stack. Every other
 * resource state is ignored.
 */
package de.taltenex.activities

import de.taltenex.common.Resource
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.deeplink.domain.model.DeeplinkMeta
import de.taltenex.features.deeplink.domain.model.PageType
import de.taltenex.features.product_categories.common.OpenAsIdentifier
import de.taltenex.features.product_categories.domain.model.Category

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LaunchActivity.handleCategoryResource(resource: Resource<Category>) {
    when (resource) {
        // category was loaded successfully
        is Resource.Success -> {
            // A success without data returns early, so tracking stays blocked and nothing is
            // opened.
            resource.data ?: return
            trackingManager.unblockTracking(true)

            // check if we should open category as theme world
            if (resource.data.openAs == OpenAsIdentifier.THEME_WORLD) {
                // A null overline becomes an empty string in the meta.
                val meta = DeeplinkMeta(resource.data.name, resource.data.overline ?: "", resource.data.id, resource.data.waveColor, null)
                // The query list holds one entry, "pageId=<pageId>"; for example, pageId 42 gives
                // "pageId=42".
                val deeplink = Deeplink(
                    PageType.THEME_WORLD,
                    null,
                    "",
                    listOf("pageId=${resource.data.pageId}"),
                    null,
                    emptyMap<String, String>(),
                    meta,
                    null,
                    false
                )
                // Deeplink execution is moved to Dispatchers.Main, because this suspend function
                // may be called from another dispatcher.
                withContext(Dispatchers.Main) {
                    deeplinkHandler.executeBffDeeplink(this@handleCategoryResource, deeplink, true, "ChildStackFragmentFeed")
                }
            } else {
                val meta = DeeplinkMeta(resource.data.name, resource.data.overline ?: "", resource.data.id, resource.data.waveColor, null)
                // This has the same shape as the theme world deeplink, but the query uses the
                // category id (for example "categoryId=7") and it opens in the search child stack.
                val deeplink = Deeplink(
                    PageType.PRODUCT_LIST,
                    null,
                    "",
                    listOf("categoryId=${resource.data.id}"),
                    null,
                    emptyMap<String, String>(),
                    meta,
                    null,
                    false
                )
                withContext(Dispatchers.Main) {
                    deeplinkHandler.executeBffDeeplink(this@handleCategoryResource, deeplink, true, "ChildStackFragmentSearch")
                }
            }
        }
        else -> {}
    }
}
