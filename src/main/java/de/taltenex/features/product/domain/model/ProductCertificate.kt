/*
 * Holds a certificate's name and an optional image that may be null.
 */
package de.taltenex.features.product.domain.model

import de.taltenex.features.common.domain.model.Image

data class ProductCertificate(
  val name: String,
  val image: Image?,
)
