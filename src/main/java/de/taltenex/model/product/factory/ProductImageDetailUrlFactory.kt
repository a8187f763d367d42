/*
 * Builds the detail image URLs for a product. Each attachment whose usage is image or detail
 * yields one URL, in attachment order. Null or non-matching attachments give an empty list.
 */
package de.taltenex.model.product.factory

import android.content.Context

import de.taltenex.model.apimodel.AttachmentData
import de.taltenex.model.product.helper.ProductImageHelper

object ProductImageDetailUrlFactory {

    private const val USAGE_IDENTIFIER_IMAGE: String = "image"
    private const val USAGE_IDENTIFIER_DETAIL: String = "detail"

    fun create(context: Context?, attachments: ArrayList<AttachmentData>?): ArrayList<String> {
        val list = ArrayList<String>()
        attachments?.forEach {
            if (it.usage == USAGE_IDENTIFIER_IMAGE || it.usage == USAGE_IDENTIFIER_DETAIL) {
                list.add(ProductImageHelper.generateDetailImageUrl(context, it.name))
            }
        }
        return list
    }
}
