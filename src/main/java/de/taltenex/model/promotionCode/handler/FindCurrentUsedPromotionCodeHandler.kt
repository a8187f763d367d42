/*
 * Finds the stored promotion code that matches the first code returned by the remote load and maps
 * that local record to a view model. The callback gets null when the load was empty or no local
 * record has that code.
 */
package de.taltenex.model.promotionCode.handler

import de.taltenex.model.apimodel.promotionCodes.PromotionCode
import de.taltenex.model.promotionCode.RemoteStatus
import de.taltenex.model.promotionCode.manager.LocalPromotionCodeManager
import de.taltenex.model.promotionCode.mapper.PromotionCodeMapper
import de.taltenex.view.viewmodels.PromoCodeVM

class FindCurrentUsedPromotionCodeHandler(private val localPromotionCodeManager: LocalPromotionCodeManager,
                                          private val mapper: PromotionCodeMapper,
                                          private val callback: (PromoCodeVM?, RemoteStatus) -> Unit) : AbstractBaseHandler() {

  override fun loadingPromotionCodesSucceed(promotionCodes: ArrayList<PromotionCode>) {
    val promotionCode = promotionCodes.first()
    // Only the first loaded code is looked up; the status is always Null because this handler
    // reacts only to loading events.
    callback(localPromotionCodeManager.getAllPromotionCodeData().firstOrNull { it.code == promotionCode.code }?.run(mapper::map), RemoteStatus.Null())
  }

  override fun loadingPromotionCodesEmptyResult() {
    callback(null, RemoteStatus.Null())
  }
}
