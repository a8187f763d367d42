/*
 * Once the remote code list arrives, toggles the used flag of one view model, saves the new value
 * locally and hands the same, now changed, object to the callback.
 */
package de.taltenex.model.promotionCode.handler

import de.taltenex.model.apimodel.promotionCodes.PromotionCode
import de.taltenex.model.promotionCode.RemoteStatus
import de.taltenex.model.promotionCode.manager.LocalPromotionCodeManager
import de.taltenex.view.viewmodels.PromoCodeVM

class PromotionCodeMarkAsUsedUnusedHandler(private val promoCodeVM: PromoCodeVM, private val localPromotionCodeManager: LocalPromotionCodeManager,
                                           private val callback: (PromoCodeVM, RemoteStatus) -> Unit) : AbstractBaseHandler() {

  override fun loadingPromotionCodesSucceed(promotionCodes: ArrayList<PromotionCode>) {
    // If the loaded list does not contain this code, nothing is flipped and the callback never
    // fires; an empty result, by contrast, always flips.
    promotionCodes.firstOrNull { it.code.equals(promoCodeVM.code) }?.let {
      flipUsedAndUpdate()
      callback.invoke(promoCodeVM, RemoteStatus.Null())
    }
  }

  override fun loadingPromotionCodesEmptyResult() {
    flipUsedAndUpdate()
    callback.invoke(promoCodeVM, RemoteStatus.Null())
  }

  /**
   * Example: used false becomes true, and true is then written for this code, so the view model
   * and the local store agree.
   */
  private fun flipUsedAndUpdate() {
    promoCodeVM.used = !promoCodeVM.used
    localPromotionCodeManager.updatePromoCodeData(promoCodeVM.code, promoCodeVM.used)
  }
}
