/*
 * Gives every listener callback an empty default, so each handler below overrides only the events
 * it reacts to; any other event, such as a failed add reaching the removal handler, does nothing.
 */
package de.taltenex.model.promotionCode.handler

import de.taltenex.model.apimodel.promotionCodes.PromotionCode
import de.taltenex.model.promotionCode.RemoteStatus
import de.taltenex.model.promotionCode.listener.RemotePromotionCodeListener

abstract class AbstractBaseHandler : RemotePromotionCodeListener {
  override fun loadingPromotionCodesSucceed(promotionCodes: ArrayList<PromotionCode>) = Unit
  override fun loadingPromotionCodesEmptyResult() = Unit
  override fun addToCartSucceed(promotionCode: String, status: RemoteStatus) = Unit
  override fun removeFromCartSucceed(promotionCode: String) = Unit
  override fun addToCartFailed(status: RemoteStatus) = Unit
}
