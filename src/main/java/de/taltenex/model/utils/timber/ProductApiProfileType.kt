/*
 * Lists the product lookup profiles, each of which exposes its fixed profile string through
 * displayName.
 */
package de.taltenex.model.utils.timber

enum class ProductApiProfileType(private val value: String) {
    PART_NUMBER("EF_findProductByPartNumber_Details"),
    FILTERED("EF_findProductByIds_Details"),
    NON_FILTERED("EF_findProductByIds_notFilteredSKUs_Details");

    /**
     * @return the readable profile type
     */
    val displayName
        get() = value
}
