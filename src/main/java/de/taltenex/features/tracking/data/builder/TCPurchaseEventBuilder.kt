/*
 * Turns the flat string map inherited from TcEventBuilder into a TCPurchaseEvent. Order-level keys
 * become event fields and extra properties, and comma-separated product lists become one TCItem
 * for each entry of order_product_id. The map must be set through setMap before build(), because
 * build() reads the lateinit base field; this override does not read type or pageType.
 * setTrackingData only stores its list on the builder.
 */
package de.taltenex.features.tracking.data.builder

import com.zentatix.lib.serverside.events.TCPurchaseEvent
import com.zentatix.lib.serverside.events.base.TCEvent
import com.zentatix.lib.serverside.schemas.TCItem
import com.zentatix.lib.serverside.schemas.TCProduct
import de.taltenex.model.database.model.TrackingData

internal
class TCPurchaseEventBuilder : TcEventBuilder() {

    private var trackingData: ArrayList<TrackingData>? = null

    /**
     * Replaces the base type switch entirely, so this builder returns a purchase event whatever
     * setType was given.
     */
    override fun build(): TCEvent {

        val event = TCPurchaseEvent()

        event.apply {
            ID = map["order_id"]
            // This parse is outside the item try below; a non-numeric amount leaves the field null.
            revenue = map["order_amount_without_shipping_nontax"]?.toFloatOrNull()
            // value comes from the with-shipping amount and revenue from the without-shipping one.
            // Each is parsed separately, so one can be null while the other is set.
            value = map["order_amount_with_shipping"]?.toFloatOrNull()
            shippingAmount = map["order_ship_nontax"]?.toFloatOrNull()
            currency = map["order_currency"]
            coupon = map["order_promo_code"]
            // type and status are fixed for every purchase and are not taken from the map.
            type = "online"
            status = "in_progress"
            paymentMethod = map["order_payment_methods"]

            // Each of these keys is always added; a missing map entry becomes an empty string
            // rather than being left out.
            addAdditionalProperty("product_property2", map.getOrDefault("product_property2", ""))
            addAdditionalProperty("aff_order_product_unitprice_nontax", map.getOrDefault("aff_order_product_unitprice_nontax", ""))
            addAdditionalProperty("aff_order_product_quantity", map.getOrDefault("aff_order_product_quantity", ""))
            addAdditionalProperty("emid", map.getOrDefault("emid", ""))
            addAdditionalProperty("em_campaign_id", map.getOrDefault("em_campaign_id", ""))
            addAdditionalProperty("aff_order_product_brand", map.getOrDefault("aff_order_product_brand", ""))
            addAdditionalProperty(
                "aff_order_product_main_brand",
                map.getOrDefault("aff_order_product_main_brand", "")
            )
            addAdditionalProperty(
                "order_amount_without_shipping_nontax",
                map.getOrDefault("order_amount_without_shipping_nontax", "")
            )
            addAdditionalProperty(
                "order_amount_with_shipping_nontax",
                map.getOrDefault("order_amount_with_shipping_nontax", "")
            )
            addAdditionalProperty("param1", map.getOrDefault("param1", ""))
            addAdditionalProperty("order_shipping_method", map.getOrDefault("order_shipping_method", ""))
            addAdditionalProperty("order_product_unitprice_nontax", map.getOrDefault("order_product_unitprice_nontax", ""))
            addAdditionalProperty("awc", map.getOrDefault("awc", ""))
            // joinToString writes a null as the text "null", so with no promo_names, a promo value
            // of "5" and a code of "SAVE", this yields "null,5,SAVE".
            addAdditionalProperty(
                "econda_promo_codes", listOf(
                    map["promo_names"],
                    map["order_promo_value"],
                    map["order_promo_code"]
                ).joinToString(",")
            )


            // items is assigned only when order_product_id exists. An empty string still splits
            // into one blank id and so produces one item.
            val productItemIds = map["order_product_id"];
            if (productItemIds != null) {


                // Each list below is split by comma and read at the same index as the ids, so
                // lists are matched by position. A list that is missing or shorter gives null for
                // that item through getOrNull; for example, ids "A,B" with names "Shirt" give B a
                // null name.
                val productQuantities = map["order_product_quantity"]?.split(",")
                val productSmartProductIds = map["order_smart_product_id"]?.split(",")
                val productProductNames = map["order_product_name"]?.split(",")
                val productProductUnitPricesIncludingTax =
                    map["order_product_unitprice_ati"]?.split(",")
                val productProductUnitPricesExcludingTax =
                    map["order_product_unitprice_nontax"]?.split(",")
                val productCurrencies = map["order_product_currency"]?.split(",")
                val productBrands = map["order_product_brand"]?.split(",")
                val productMainBrands = map["order_product_main_brand"]?.split(",")
                val productColorFilters = map["order_product_colour"]?.split(",")
                val productSizeFilters = map["order_product_size"]?.split(",")
                val productLineItemKeys = map["order_product_lineitemkey"]?.split(",")
                val productCategoryPaths = map["order_category_path"]?.split(",")

                // A non-numeric price or quantity no longer throws inside mapIndexed; any other
                // failure makes the catch drop every item, not only the bad one.
                this.items = try {

                    // Can throw error
                    productItemIds.split(",").mapIndexed { index, itemId ->

                        // Build product for item
                        val product = TCProduct().apply {
                            ID = productSmartProductIds?.getOrNull(index)
                            name = productProductNames?.getOrNull(index)
                            price = productProductUnitPricesIncludingTax?.getOrNull(index)?.toFloatOrNull()
                            currency = productCurrencies?.getOrNull(index)
                            brand = productBrands?.getOrNull(index)
                            // colors is always a one-element list, and that element is null when
                            // no colour exists at this index.
                            colors = listOf(productColorFilters?.getOrNull(index))
                            size = productSizeFilters?.getOrNull(index)

                            // The raw quantity text is kept here even when it is not a number,
                            // while the TCItem below gets the parsed count.
                            addAdditionalProperty("quantity", productQuantities?.getOrNull(index))
                            addAdditionalProperty("mainbrand", productMainBrands?.getOrNull(index))
                            addAdditionalProperty(
                                "price_nontax",
                                productProductUnitPricesExcludingTax?.getOrNull(index)
                            )
                            // These three properties get the same fixed text for every product.
                            addAdditionalProperty("labels", "Default_App")
                            addAdditionalProperty("certificates", "Default_App")
                            addAdditionalProperty("badges", "Default_App")
                            addAdditionalProperty(
                                "category_1",
                                productCategoryPaths?.getOrNull(index)
                            )
                            addAdditionalProperty(
                                "lineitemkey",
                                productLineItemKeys?.getOrNull(index)
                            )
                        }

                        // Quantity falls back to 1 when missing or not a whole number, e.g. "1.5"
                        // or "".
                        TCItem(
                            itemId,
                            product,
                            productQuantities?.getOrNull(index)?.toIntOrNull() ?: 1
                        )
                    }
                } catch (e: Exception) {
                    listOf()
                }
            }
        }

        return event
    }


    /**
     * Returns this typed as TCPurchaseEventBuilder, unlike the base setters, which return
     * TcEventBuilder. Because build() is open, calling it through either reference still runs the
     * override above.
     */
    fun setTrackingData(trackingData: ArrayList<TrackingData>?): TCPurchaseEventBuilder {
        this.trackingData = trackingData
        return this
    }
}
