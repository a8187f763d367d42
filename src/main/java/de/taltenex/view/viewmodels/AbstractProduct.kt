/*
 * Holds the price, availability, image, color and likeability fields that product view models fill
 * from API data. Subclasses call the protected parse methods: parsePrices sets vkPrice, newPrice
 * and oldPrice, parseProductAttributesData passes each attribute entry through small extractors
 * that each match one attribute id, and parseThumbnail picks the image attachment name.
 * getPricePerUnit combines the three per-unit fields with vkPrice, so its result depends on both
 * attribute and price parsing having run first.
 */
package de.taltenex.view.viewmodels

import android.content.Context
import android.text.TextUtils
import de.taltenex.model.apimodel.AttachmentData
import de.taltenex.model.apimodel.ProductAttributeValueData
import de.taltenex.model.apimodel.ProductAttributesData
import de.taltenex.model.apimodel.ProductData
import de.taltenex.model.utils.DataUtils
import de.taltenex.model.utils.Utils

abstract class AbstractProduct: ViewType {
    var vkPrice: String? = null
    var newPrice: String? = null
    var oldPrice: String? = null
    var availableAsStartDate: String? = null
    var imageId: String? = null
    var hasSizes: Boolean? = true
    /**
     * Starts true and is only ever cleared here, by checkForLikeableProduct; no code in this class
     * sets it back to true.
     */
    var likeable = true

    /**
     * Value of the product attribute compare_price_unit.
     */
    var pricePerUnitFactor: String? = null

    /**
     * Value of the product attribute net_contents.
     */
    var pricePerUnitNetto: String? = null

    /**
     * Value of the product attribute content_unit.
     */
    var pricePerUnitUnit: String? = null
    var colorCode: String? = null
    var color: String? = null

    /**
     * Gets the visible price per unit string.
     */
    fun getPricePerUnit(context: Context?): String? {
        return DataUtils.getPricePerUnit(context, pricePerUnitFactor, pricePerUnitNetto,vkPrice, pricePerUnitUnit)
    }

    /**
     * Only a status of exactly "availableAs" with a non-null date sets the field; any other input
     * leaves the earlier value in place.
     */
    fun parseAvailableAsStartDate(isAvailableStatus: String?, availableAsStartDateNew: String?, uniqueID: String?) {
        if(isAvailableStatus!=null && availableAsStartDateNew!=null) {
            if (isAvailableStatus == "availableAs") {
                availableAsStartDate = Utils.getAvailableAsDate(Utils.formatDate3(availableAsStartDateNew, uniqueID))
            }
        }
    }

    /**
     * Tries to get some product attribute and set it as member variable.
     */
    protected fun parseProductAttributesData(productAttributesDataList: ArrayList<ProductAttributesData>?) {
        // Each entry has a single id, so at most one extractor assigns per entry, and a later
        // entry with the same id overwrites the earlier value. A null list changes nothing.
        productAttributesDataList?.forEach { productAttributesData: ProductAttributesData ->
            extractPricePerUnitFactor(productAttributesData)
            extractPricePerUnitNetto(productAttributesData)
            extractPricePerUnit(productAttributesData)

            extractColor(productAttributesData)

            checkForLikeableProduct(productAttributesData)
        }
    }
    /**
     * Finds product image id in the list of product attachments and set it as member variable.
     */
    protected fun parseThumbnail(attachments: ArrayList<AttachmentData>?) {
        // Takes the first attachment whose usage is "image". With no match or a null list this
        // writes null over any earlier imageId.
        imageId = attachments?.find {
            it.usage == "image"
        }?.name
    }

    /**
     * Parses old and new price of the product.
     */
    protected fun parsePrices(context: Context?, data: ProductData) {
        // With a null context no price is parsed, and only the empty-newPrice fallback below runs.
        context?.also { safeContext ->
            if (!data.productPrice.isNullOrEmpty()) {
                newPrice = Utils.formatPriceString(safeContext, data.productPrice)
                vkPrice = data.productPrice
                if (!data.productOfferPrice.isNullOrEmpty()) {
                    // Example: a productPrice of "19.99" with an offer price of "14.99" gives
                    // vkPrice "14.99", newPrice formatted from 14.99 and oldPrice formatted from
                    // 19.99. An empty offer price or "0.0" keeps vkPrice at productPrice.
                    if (data.productOfferPrice == "0.0") {
                        // 0.0 marks a product without offer price
                    } else {
                        vkPrice = data.productOfferPrice
                        newPrice = Utils.formatPriceString(safeContext, data.productOfferPrice)
                        oldPrice = Utils.formatPriceString(safeContext, data.productPrice)
                    }
                }
            } else {
                // Without a productPrice, all three prices are derived by DataUtils from the whole
                // ProductData.
                vkPrice = DataUtils.getPrice(safeContext, data, false)
                newPrice = DataUtils.getPrice(safeContext, data)
                oldPrice = DataUtils.getOldPrice(safeContext, data)
            }
        }

        // TextUtils.isEmpty is true for null and "", so a lone old price moves into newPrice and
        // oldPrice ends up null.
        if (TextUtils.isEmpty(newPrice)) {
            newPrice = oldPrice
            oldPrice = null
        }
    }

    /**
     * Either attribute available_at with the value store_available or articlestatus with the value
     * outofstock makes the product not likeable.
     */
    private fun checkForLikeableProduct(productAttributesData: ProductAttributesData) {
        if (findMatchingAttributeValue(productAttributesData, "available_at", "store_available") != null) {
            likeable = false
        }
        if (findMatchingAttributeValue(productAttributesData, "articlestatus", "outofstock") != null) {
            likeable = false
        }
    }

    private fun extractPricePerUnitFactor(productAttributesData: ProductAttributesData) {
        getFirstValue("compare_price_unit", productAttributesData)?.let {
            pricePerUnitFactor = it
        }
    }

    private fun extractPricePerUnitNetto(productAttributesData: ProductAttributesData) {
        getFirstValue("net_contents", productAttributesData)?.let {
            pricePerUnitNetto = it
        }
    }

    private fun extractPricePerUnit(productAttributesData: ProductAttributesData) {
        getFirstValue("content_unit", productAttributesData)?.let {
            pricePerUnitUnit = it
        }
    }

    /**
     * The colorcode value is written to both color and colorCode.
     */
    private fun extractColor(productAttributesData: ProductAttributesData) {
        getFirstValue("colorcode", productAttributesData)?.let {
            color = it
            colorCode = it
        }
    }

    /**
     * Returns the value entry whose id equals id, but only when the attribute's own id equals
     * needle; it returns null otherwise, or when values is null.
     */
    private fun findMatchingAttributeValue(productAttributesData: ProductAttributesData, needle: String, id: String): ProductAttributeValueData? {
        if (productAttributesData.id == needle) {
            productAttributesData.values?.let { values ->
                values.find {
                    it.id == id
                }?.let {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Returns the values string of the first value entry. An id mismatch, a null list or an empty
     * list gives null, so the callers leave their field untouched.
     */
    private fun getFirstValue(needle: String, productAttributesData: ProductAttributesData): String? {
        if (productAttributesData.id == needle) {
            productAttributesData.values?.let { values ->
                if (values.size > 0) {
                    return values[0].values
                }
            }
        }
        return null
    }
}
