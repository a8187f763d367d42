/*
 * Lists certification-related product keys exposed through ProductEnum; displayName returns each
 * constant's stored string.
 */
package de.taltenex.model.product

enum class ProductCertification(
    private val value: String
) : ProductEnum {

    subhangtags ( "subhangtips" ),
    mandatory_checking ( "mandatory_checking" ),
    certifications ( "certifications" ),
    ocs_certification( "ocs_certification" );

    override val displayName get() = value
}
