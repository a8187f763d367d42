/*
 * Picks a single list image URL for a product, falling back to the given imageUrl, possibly null,
 * when no attachment matches.
 */
package de.taltenex.model.product.factory

import android.content.Context

import de.taltenex.model.apimodel.AttachmentData
import de.taltenex.model.product.helper.ProductImageHelper

object ProductImageUrlFactory {

    private const val USAGE_IDENTIFIER_IMAGE: String = "image"
    private const val USAGE_IDENTIFIER_URL: String = "images/attachments/usages/images_icon.jpg"

    fun create(context: Context?, attachments: ArrayList<AttachmentData>?, imageUrl: String?): String? {
        attachments?.forEach {
            // A non-null imageUrl turns off only the icon-path match, so an attachment with image
            // usage still overrides it.
            if (it.usage == USAGE_IDENTIFIER_IMAGE || (it.image == USAGE_IDENTIFIER_URL && imageUrl == null)) {
                return ProductImageHelper.generateImageUrl(context, it.name)
            }
        }
        return imageUrl
    }
}
