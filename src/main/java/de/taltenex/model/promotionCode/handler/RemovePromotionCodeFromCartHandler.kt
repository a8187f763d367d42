/*
 * Signals that a removal flow has finished. A successful removal first marks the code as unused
 * locally, and both promotion-code load outcomes also fire the same callback, which takes no
 * arguments.
 */
package de.taltenex.model.promotionCode.handler

import de.taltenex.model.apimodel.promotionCodes.PromotionCode
import de.taltenex.model.promotionCode.manager.LocalPromotionCodeManager

class RemovePromotionCodeFromCartHandler(private val localPromotionCodeManager: LocalPromotionCodeManager,
                                         private val callback: () -> Unit) : AbstractBaseHandler() {
  override fun loadingPromotionCodesSucceed(promotionCodes: ArrayList<PromotionCode>) {
    // The super call is the base no-op, so only the callback has any effect.
    super.loadingPromotionCodesSucceed(promotionCodes)
    callback.invoke()
  }

  override fun loadingPromotionCodesEmptyResult() {
    super.loadingPromotionCodesEmptyResult()
    callback.invoke()
  }

  override fun removeFromCartSucceed(promotionCode: String) {
    localPromotionCodeManager.updatePromoCodeData(promotionCode, false)
    callback.invoke()
  }
}
