/*
 * Turns a product's attribute records into display strings and care-label objects, picking records
 * by id or keyword. No method changes the constructor list. A null list gives null or an empty
 * list. Care and certificate lookups walk the ProductCareLabel and ProductCertification constants
 * in enum order and match each constant's toString against an attribute id, so their output
 * follows enum order rather than list order. Detail and material lines are sorted by each record's
 * sequence.
 */
package de.taltenex.model.product.helper

import de.taltenex.model.apimodel.ProductAttributesData
import de.taltenex.model.product.CareLabels
import de.taltenex.model.product.ProductCareLabel
import de.taltenex.model.product.ProductCertification
import java.text.NumberFormat
import java.util.Locale

class ProductAttributesHelper(
    val attributes: ArrayList<ProductAttributesData>?
) {

    fun getDetails(): String? {
        // The id match ignores case, and only the first value of the matched record is returned.
        return attributes?.find {
            it.id.equals(
                DETAIL_IDENTIFIER,
                true
            )
        }?.values?.first()?.values
    }

    fun getMaterials(): String? {
        return attributes?.find {
            it.id.equals(
                MATERIAL_IDENTIFIER,
                true
            )
        }?.values?.first()?.values
    }

    /**
     * Builds one "name: value unit" line per whitelisted attribute; for example, Length with value
     * 12.5 and unit cm gives "Length: 12.5 cm" in an English locale.
     */
    fun getProductDetailListAttributes(): ArrayList<String> {
        val productDetailList = ArrayList<String>()
        val filterList = listOf(
            "correct_fit",
            "design",
            "characteristic",
            "details_textile",
            "closure",
            "length",
            "width",
            "height",
            "depth",
            "caliber"
        )
        productDetailList.clear()
        attributes?.filter {
            // The id match is exact and case-sensitive, unlike getDetails; records with a null
            // sequence sort first.
            filterList.contains(it.id)
        }?.sortedBy { it.sequence?.toDouble() }?.forEach { attributeData ->
            var attrValue = "${attributeData.name}: ${clearUnitValue(attributeData.values?.get(0)?.values)}"

            // The unit is appended, with a leading space, only when one is present.
            attributeData.values?.get(0)?.unitOfMeasure?.let {
                attrValue += " $it"
            }
            productDetailList.add(attrValue)
        }
        return productDetailList
    }

    /**
     * Null becomes "" and non-numeric text is returned unchanged. Numbers are formatted in the
     * default locale with at most two fraction digits and no trailing zeros, so "3.000" becomes
     * "3", "2.456" becomes "2.46" and "1500" becomes "1,500" in English.
     */
    private fun clearUnitValue(value: String?): String {
        val normalValue = value ?: return ""
        val normalValueAsDouble = normalValue.toDoubleOrNull() ?: return normalValue
        val nf = NumberFormat.getNumberInstance()
        nf.minimumFractionDigits = 0
        nf.maximumFractionDigits = 2
        return nf.format(normalValueAsDouble)
    }

    fun getMaterialData(): ArrayList<String> {
        val list = ArrayList<String>()
        // Unlike detail lines, every value of a composition record is joined, so "Outer fabric"
        // with two values gives "Outer fabric: 95% cotton, 5% elastane".
        attributes?.filter { it.associatedKeyword == "composition" }?.sortedBy { it.sequence?.toFloat() }
            ?.forEach { materialData ->
                val value = materialData.values?.map {
                    it.values
                }?.joinToString(", ")
                list.add("${materialData.name}: $value")
            }

        return list
    }

    fun getCareLabels(): ArrayList<CareLabels> {
        val list = ArrayList<CareLabels>()
        for (care in ProductCareLabel.values()) {
            // Only the first record per label id is used, but each of its values becomes a
            // CareLabels entry.
            val labels = attributes?.find { it.id!! == care.toString() }
            labels?.values?.forEach { imageData ->
                val imageName = imageData.image?.replace(
                    ".svg",
                    ""
                )?.lowercase(Locale.getDefault())

                list.add(CareLabels(imageName, imageData.values))
            }
        }
        return list
    }

    fun getCertificateData(): ArrayList<String> {
        val list = ArrayList<String>()
        for (cert in ProductCertification.values()) {
            val certs = attributes?.find { it.id!! == cert.toString() }
            // Values without an image are skipped.
            certs?.values?.forEach { imageData ->
                imageData.image?.let { list.add(it) }
            }
        }
        return list
    }

    /**
     * Reads the same records as getCertificateData but collects the value text of entries that
     * have an image, so both lists line up index by index while every imaged entry also has
     * values.
     */
    fun getTrackingCertificateData(): ArrayList<String> {
        val list = ArrayList<String>()
        for (cert in ProductCertification.values()) {
            val certs = attributes?.find { it.id!! == cert.toString() }
            certs?.values?.forEach { imageData ->
                if (imageData.image != null)
                    imageData.values?.let { list.add(it) }
            }
        }
        return list
    }

    companion object {
        private const val DETAIL_IDENTIFIER = "details"
        private const val MATERIAL_IDENTIFIER = "material"
    }
}
