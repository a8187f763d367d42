/*
 * Maps care label keys to German display names. Constants are declared out of suffix order, so
 * values() follows the declaration, not the numbers.
 */
package de.taltenex.model.product

enum class ProductCareLabel(
    private val value: String
) : ProductEnum {

    care_label6 ( "Natürlich trocknen" ),
    care_label1 ( "Waschen" ),
    care_label2 ( "Bleichen" ),
    care_label5 ( "Trocknen" ),
    care_label3 ( "Bügeln" ),
    care_label4 ( "Chemisch reinigen" ),
    care_label7 ( "Zusatztext" );

    override val displayName get() = value
}
