/*
 * Builds product image URLs by joining the UrlUtils base URL, a fixed list or detail size segment,
 * and the given image path.
 */
package de.taltenex.model.product.helper

import android.content.Context
import de.taltenex.model.utils.UrlUtils

object ProductImageHelper {

    fun generateImageUrl(context: Context?, imageUrl: String?): String {
        return UrlUtils.getImageBaseUrl(context) + "/product_list_xl/" + imageUrl
    }

    fun generateDetailImageUrl(context: Context?, imageUrl: String?): String {
        return UrlUtils.getImageBaseUrl(context) + "/product_detail_2x/" + imageUrl
    }
}
