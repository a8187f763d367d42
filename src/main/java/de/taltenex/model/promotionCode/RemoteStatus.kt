/*
 * Models the outcome a remote promotion-code call reports to its callbacks: Error and Success
 * carry a numeric type and a message, while Null means there is no status to report.
 */
package de.taltenex.model.promotionCode

sealed class RemoteStatus(val type: Int, val message: String) {

  companion object {
    const val ERR_PROMOTION_OVERALL_LIMIT_EXCEEDED = "ERR_PROMOTION_OVERALL_LIMIT_EXCEEDED"
    const val ERR_PROMOTION_PER_SHOPPER_LIMIT_EXCEEDED = "ERR_PROMOTION_PER_SHOPPER_LIMIT_EXCEEDED"
  }

  class Error(type: Int, message: String) : RemoteStatus(type, message)

  class Success(type: Int, message: String) : RemoteStatus(type, message)
  class Null : RemoteStatus(0, "")
}
