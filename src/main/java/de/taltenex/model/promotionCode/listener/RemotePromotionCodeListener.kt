/*
 * Declares the events a remote promotion-code source reports: a loaded list, an empty load, and
 * the results of adds and removes, where add outcomes carry a RemoteStatus.
 */
package de.taltenex.model.promotionCode.listener

import de.taltenex.model.apimodel.promotionCodes.PromotionCode
import de.taltenex.model.promotionCode.RemoteStatus

interface RemotePromotionCodeListener {
  fun loadingPromotionCodesSucceed(promotionCodes: ArrayList<PromotionCode>)
  fun loadingPromotionCodesEmptyResult()
  fun addToCartSucceed(promotionCode: String, status: RemoteStatus)
  fun removeFromCartSucceed(promotionCode: String)
  fun addToCartFailed(status: RemoteStatus)
}
