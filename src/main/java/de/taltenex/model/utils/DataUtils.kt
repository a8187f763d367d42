/*
 * Derives display prices, a unit price and a ProductState from ProductData, falling back to the
 * first SKU when top-level fields are empty. Both state methods let getProductStateByArticleStatus
 * override stock-based results, but they rank it differently against the availableAs case.
 */
package de.taltenex.model.utils

import android.content.Context

import de.taltenex.model.apimodel.ProductData
import de.taltenex.model.product.ProductDataStateSpecification
import de.taltenex.view.viewmodels.ProductState

import java.math.BigDecimal
import java.math.RoundingMode

import timber.log.Timber

object DataUtils {
    /**
     * Uses data.price when it is non-empty, otherwise the first SKU's first newPrice; with format
     * false the raw string is returned, and null stays null either way.
     */
    fun getPrice(context: Context, data: ProductData, format: Boolean = true): String? {
        val price: String?

        if (!data.price.isNullOrEmpty()) {
            price = data.price
        } else {
            price = data.skus?.firstOrNull()?.prices?.takeIf { it.size > 0 }?.get(0)?.newPrice

        }
        if(!format) return price
        return if(price !=null) Utils.formatPriceString(context, price) else price
    }

    fun getOldPrice(context: Context, data: ProductData): String? {
        // An empty listPrice counts as missing, so the first SKU's price is used instead.
        val oldPrice: String? = when {
            !data.listPrice.isNullOrEmpty() -> data.listPrice
            else -> data.skus?.firstOrNull()?.price
        }
        return if(oldPrice!=null) Utils.formatPriceString(context, oldPrice) else oldPrice
    }

    /**
     * Checks run in a fixed order: a null SKU id gives NORMAL at once, then availableAs, then
     * article status, then SOLD_OUT only when the matching SKU is "Unavailable"; an unmatched SKU
     * id stays NORMAL.
     */
    fun getProductStateForCurrentSkuId(data: ProductData, currentSkuId: String?): ProductState {
        var state = ProductState.NORMAL

        if(currentSkuId==null){
            return state
        }
        if (data.isAvailableStatus == "availableAs"){
           return ProductState.AVAILABLE_AS
        }

        val stateOverwrite = getProductStateByArticleStatus(data)
        if (stateOverwrite!=null){
                return stateOverwrite
        }

        data.skus?.find { it.skuUniqueId == currentSkuId }?.let { sku ->
            if (sku.inventoryStatus == "Unavailable") {
                state = ProductState.SOLD_OUT
            }
        }
        return state
    }

    /**
     * Returns the first match while scanning attributes in order, so an earlier "available_at"
     * attribute wins over a later "articlestatus" one; returns null when nothing matches.
     */
    fun getProductStateByArticleStatus(data: ProductData): ProductState?{
        data.attributes?.let { attributes ->
            for(attribute in attributes){
                if(attribute.id=="articlestatus"){
                    attribute.values?.let { values ->
                        for
                                (value in values){
                            if(value.id=="arrive_later"){
                                return ProductState.AVAILABLE_LATER
                            }
                            else if (value.id=="outofstock"){
                                return ProductState.OUT_OF_STOCK
                            }
                            else if (value.id=="soon_available"){
                                return ProductState.SOON_AVAILABLE
                            }
                        }
                    }
                }
                if(attribute.id=="available_at"){
                    attribute.values?.let { values ->
                        for(value in values){
                            if(value.id=="store_available"){
                                return ProductState.STORE_ONLY
                            }

                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * With SKUs present, stock starts as small and any SKU at or above SMALL_STOCK_VALUE clears
     * it; SOLD_OUT replaces SMALL_STOCK when no SKU is available. For example, two "Unavailable"
     * SKUs below the threshold give SOLD_OUT. Null or empty SKUs leave NORMAL, then AVAILABLE_AS
     * and finally any article status override the result.
     */
    fun getProductState(data: ProductData): ProductState {
        var state = ProductState.NORMAL
        var isSmallStock = true
        var isInStock = false
        data.skus?.let { skus ->
            if(skus.size>0){
                for (sku in skus) {
                    if(sku.inventoryStatus !="Unavailable") isInStock = true
                    if(sku.inventoryQuantity>=Constants.SMALL_STOCK_VALUE) isSmallStock = false
                }
                if(isSmallStock) state = ProductState.SMALL_STOCK
                if(!isInStock) state = ProductState.SOLD_OUT

            }
        }
        if (ProductDataStateSpecification.isAvailableAs(data)) {
            state = ProductState.AVAILABLE_AS
        }
        val articleState = getProductStateByArticleStatus(data)
        if(articleState!=null){
            return articleState
        }

        return state
    }

    /**
     * Returns null when any of the three numbers is null or fails to parse; a parse failure is
     * logged through Timber.
     */
    fun getPricePerUnit(context: Context?, pricePerUnitFactor: String?, pricePerUnitNet: String?, vkPrice: String?, unit: String?): String? {
        if (pricePerUnitFactor == null  || pricePerUnitNet == null  || vkPrice == null ){
            return null
        }

        // calculate
        var formattedPricePerUnit: String? = null
        try {
            val ppuFactor = pricePerUnitFactor.toDouble()
            val ppuNetto = pricePerUnitNet.toDouble()
            val vkPreis = vkPrice.toDouble()

            // (Gewicht / VE-Anzahl) * VK-Preis ||||  1312 / 6300 = 0.20825396825396825396825396825397 -> RoundingMode.HALF_EVEN = 0.21
            val pricePerUnit: BigDecimal = BigDecimal((ppuFactor / ppuNetto) * vkPreis).setScale(2, RoundingMode.HALF_EVEN)
            // The BigDecimal is built from the double product and rounded to two decimals before
            // formatting.
            formattedPricePerUnit = Utils.formatPriceString(context, pricePerUnit.toString())

        } catch (e: NumberFormatException) {
            Timber.e("No valid data for pricePerUnit")
        }

        if (formattedPricePerUnit == null){ return null }
        // The formatted price is wrapped with the unit, as "(0.21 / kg)" for a unit of "kg".
        return "($formattedPricePerUnit / $unit)"
    }
}
