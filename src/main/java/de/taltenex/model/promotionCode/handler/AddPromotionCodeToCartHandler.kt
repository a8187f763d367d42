/*
 * Finishes an add-to-cart request. On success it marks the code as used locally and then passes on
 * the server status, failures pass their status straight through, and either promotion-code load
 * answers with Null.
 */
package de.taltenex.model.promotionCode.handler

import de.taltenex.model.apimodel.promotionCodes.PromotionCode
import de.taltenex.model.promotionCode.RemoteStatus
import de.taltenex.model.promotionCode.manager.LocalPromotionCodeManager

class AddPromotionCodeToCartHandler(private val localPromotionCodeManager: LocalPromotionCodeManager,
                                    private val callback: (RemoteStatus) -> Unit) : AbstractBaseHandler() {
  /**
   * The local record is updated before the callback, so the caller already sees the code as used.
   */
  override fun addToCartSucceed(promotionCode: String, status: RemoteStatus) {
    localPromotionCodeManager.updatePromoCodeData(promotionCode, true)
    callback(status)
  }

  override fun loadingPromotionCodesSucceed(promotionCodes: ArrayList<PromotionCode>) {
    callback.invoke(RemoteStatus.Null())
  }

  override fun loadingPromotionCodesEmptyResult() {
    callback.invoke(RemoteStatus.Null())
  }

  override fun addToCartFailed(status: RemoteStatus) {
    callback(status)
  }
}
