/*
 * Builds the label view models shown on a product or theme-world tile. Both create overloads reset
 * the shared labelEnums and labels lists, collect ProductLabel values from product state checks,
 * attribute entries and tile flags, sort them by prio, and map each one through
 * Utils.getLabelByEnum together with the current custom label texts. All of this state lives in
 * the object's mutable fields, so calls are not independent: customLabel1 and customLabel2 are not
 * cleared by create and keep their last text until overwritten.
 */
package de.taltenex.model.product.factory

import android.content.Context
import de.taltenex.components.HxLabelVM
import de.taltenex.model.apimodel.ProductAttributesData
import de.taltenex.model.apimodel.ProductData
import de.taltenex.model.apimodel.themeworld.ThemeProductTileData
import de.taltenex.model.product.ProductDataStateSpecification
import de.taltenex.model.utils.Utils
import de.taltenex.view.viewmodels.ProductLabel

object ProductLabelFactory {

    /**
     * Texts handed to getLabelByEnum for the CustomLabel1 and CustomLabel2 entries, set either by
     * parseAttributes or by the tile's labelCustom flags.
     */
    var customLabel1: String? = null
    var customLabel2: String? = null

    var labelEnums = ArrayList<ProductLabel>()
    var labels = ArrayList<HxLabelVM>()

    fun create(context: Context?, data: ProductData): ArrayList<HxLabelVM> {

        // Fresh instances mean a list returned by an earlier call is left untouched instead of
        // being appended to.
        labelEnums = ArrayList()
        labels = ArrayList()

        // With a null context nothing is collected and the empty list is returned.
        if(context != null) {
            if (ProductDataStateSpecification.isSale(data)) labelEnums.add(ProductLabel.Sale)
            if (ProductDataStateSpecification.isNew(data)) labelEnums.add(ProductLabel.IsNew)
            if (ProductDataStateSpecification.isExclusiveOnlineAvailable(data)) labelEnums.add(ProductLabel.OnlineExclusive)

            data.attributes?.let {
                parseAttributes(it)
            }

            // sortBy is stable, so labels with equal prio keep the order in which they were added.
            if (labelEnums.size > 1)
                labelEnums.sortBy { it.prio }

            // No distinct step here, so a custom label attribute with several values yields one
            // label per value.
            labelEnums.forEach {
                labels.add(Utils.getLabelByEnum(context, it, customLabel1, customLabel2))
            }
        }
        return labels
    }

    fun create(context: Context?, data: ThemeProductTileData): ArrayList<HxLabelVM> {

        labelEnums = ArrayList()
        labels = ArrayList()

        if(context != null) {

            // Only the first catalog entry's attributes are read; an empty list is skipped.
            data.catalogEntryViews?.let {
                if (it.size > 0) {
                    it[0].attributes?.let { attr ->
                        parseAttributes(attr)
                    }
                }
            }

            // This lambda parameter shadows the labels field, so inside it labels means the tile's
            // label flags.
            data.productLabels?.let { labels ->
                labels.forEach {
                    if (it.label4for3 == true) labelEnums.add(ProductLabel.FourForThree)
                    if (it.label3for2 == true) labelEnums.add(ProductLabel.ThreeForTwo)
                    if (it.label20ab3 == true) labelEnums.add(ProductLabel.Percent20From3)
                    if (it.labelSustainableFibers == true) labelEnums.add(ProductLabel.SustainedFibers)
                    if (it.labelSustainableDown == true) labelEnums.add(ProductLabel.SustainableDown)
                    if (it.labelNew == true) labelEnums.add(ProductLabel.IsNew)
                    if (it.labelOnlineExclusive == true) labelEnums.add(ProductLabel.OnlineExclusive)
                    if (it.labelSale == true) labelEnums.add(ProductLabel.Sale)
                    if (!it.labelCustom1.isNullOrEmpty()) {
                        customLabel1 = it.labelCustom1
                        labelEnums.add(ProductLabel.CustomLabel1)
                    }
                    if (!it.labelCustom2.isNullOrEmpty()) {
                        customLabel2 = it.labelCustom2
                        labelEnums.add(ProductLabel.CustomLabel2)
                    }
                }
            }

            if (labelEnums.size > 1)
                labelEnums.sortBy { it.prio }

            // distinct keeps the first occurrence, so a label set both by attributes and by a tile
            // flag appears once.
            labelEnums.distinct().forEach {
                labels.add(Utils.getLabelByEnum(context, it, customLabel1, customLabel2))
            }
        }

        return labels
    }

    private fun parseAttributes(attributes : ArrayList<ProductAttributesData>) {
        attributes.forEach {
            when (it.id) {
                "custom_label1" -> {
                    // Every non-null value overwrites customLabel1 and adds an enum, so with two
                    // values the second text is used for both entries.
                    it.values?.forEach { value -> customLabel1 = value.values
                        customLabel1?.let {
                            labelEnums.add(ProductLabel.CustomLabel1)
                        } }
                }
                "custom_label2" -> {
                    it.values?.forEach { value -> customLabel2 = value.values
                        customLabel2?.let {
                            labelEnums.add(ProductLabel.CustomLabel2)
                        }}
                }
                "sustainable_fibers" -> {
                    // Any non-null values list, even an empty one, adds the label.
                    it.values?.let {
                        labelEnums.add(ProductLabel.SustainedFibers)
                    }
                }
                "subhangtags" -> {
                    // Each matching subhangtag id adds its promotion label, so several ids can add
                    // several labels.
                    it.values?.forEach { value ->
                        if (value.id == "106")
                            labelEnums.add(ProductLabel.FourForThree)
                        if (value.id == "257")
                            labelEnums.add(ProductLabel.ThreeForTwo)
                        if (value.id == "9015")
                            labelEnums.add(ProductLabel.Percent20From3)
                    }
                }
                "sustainable_down" -> {
                    it.values?.let {
                        labelEnums.add(ProductLabel.SustainableDown)
                    }
                }
                else -> { }
            }
        }
    }
}
