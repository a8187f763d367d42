/*
 * Coordinates promotion code actions between the local store, the remote cart and the UI
 * callbacks. The operations follow one pattern: when no cart order id exists, the result is
 * produced locally by calling the handler directly. Otherwise a fresh RemotePromotionCodeManager
 * is given a handler, and that handler later invokes the caller's callback. All of these handlers
 * share one lazily created local manager and one mapper. The GAME_BARCODE preference holds a code
 * that was accepted while no order existed. It is written when a code is added locally, read back
 * by loadCodeFromPrefAndStoreToCart, and cleared only after a rejected remote attempt made with a
 * connection.
 */
package de.taltenex.model.promotionCode.service

import android.content.Context
import de.taltenex.R
import de.taltenex.model.promotionCode.RemoteStatus
import de.taltenex.model.promotionCode.handler.AbstractBaseHandler
import de.taltenex.model.promotionCode.handler.AddPromotionCodeToCartHandler
import de.taltenex.model.promotionCode.handler.FindCurrentUsedPromotionCodeHandler
import de.taltenex.model.promotionCode.handler.PromotionCodeMarkAsUsedUnusedHandler
import de.taltenex.model.promotionCode.handler.RemovePromotionCodeFromCartHandler
import de.taltenex.model.promotionCode.manager.LocalPromotionCodeManager
import de.taltenex.model.promotionCode.manager.RemotePromotionCodeManager
import de.taltenex.model.promotionCode.mapper.PromotionCodeMapper
import de.taltenex.model.singletons.ShoppingCartManager
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.Utils
import de.taltenex.view.viewmodels.PromoCodeVM
import timber.log.Timber

class PromotionCodeService(val context: Context) {

    /**
     * Created on first use and then reused by every handler this service builds, so all of them
     * work on the same local manager instance.
     */
    private val localPromotionCodeManager by lazy {
        LocalPromotionCodeManager(context)
    }

    private val promotionCodeMapper by lazy {
        PromotionCodeMapper()
    }


    /**
     * Reads only the local store. No remote call is made here.
     */
    fun getAllPromotionCodeVM() : ArrayList<PromoCodeVM> {
        val promCodeDatas = localPromotionCodeManager.getAllPromotionCodeData()
        return promotionCodeMapper.mapCollection(promCodeDatas)
    }

    /**
     * Returns null when no stored record has this code, so an unknown barcode is ignored by the
     * caller.
     */
    private fun findPromoCodeVMByCode(code: String): PromoCodeVM? {
        val byCode = localPromotionCodeManager.findByCode(code)
        return if (byCode != null) {
            promotionCodeMapper.map(byCode)
        } else {
            null
        }
    }

    /**
     * loads code from shared pref and tries to add it to cart if it matches a known promotion code
     */
    fun loadCodeFromPrefAndStoreToCart (cartOrderId: String? = null) {
        // Under the same key that addPromotionCodeToLocalStoreAndDisplaySuccessMessage writes, and
        // a null default means nothing is stored yet.
        val barCode = SharedPrefManager.getStringFromPreferencesById(context, "GAME_BARCODE", null)

        // no barcode, no additional action required
        if (barCode == null) {
            return
        }

        // the stored barcode is only used if it matches a known promotion code
        val promoCodeVM = findPromoCodeVMByCode(barCode)

        // cartOrderId is passed explicitly, so its null default overrides addPromotionCodeToCart's
        // own default. A call without an id therefore takes the local path, which writes the same
        // code back into GAME_BARCODE.
        if (promoCodeVM != null) {
            // known code, try to add it to the cart
            addPromotionCodeToCart(promoCodeVM, false, cartOrderId) { remoteStatus ->
                Timber.d("PROMO: remoteStatus type: %s ", remoteStatus.type)
                Timber.d("PROMO: remoteStatus message: %s ", remoteStatus.message)

                // status type 1 with a connection (server rejected it): remove the stored barcode
                if (remoteStatus.type == 1 && Utils.checkConnection(context)) {
                    SharedPrefManager.saveStringToPreferences(context, "GAME_BARCODE", null)
                }
            }

        }
    }

    /**
     * With an order, the remote reload of codes starts only inside the removal callback, so the
     * handler sees the cart after the code has been removed.
     */
    fun markPromotionCodeVMasUnused(promoCodeVM: PromoCodeVM, afterUpdateHook: (PromoCodeVM?, RemoteStatus) -> Unit) {
        val promotionCodeMarkAsUsedUnusedHandler =
                PromotionCodeMarkAsUsedUnusedHandler(promoCodeVM, localPromotionCodeManager, afterUpdateHook)

        // The order id is read at call time from the shared cart singleton. No order means there
        // is nothing remote to undo.
        if (ShoppingCartManager.instance.orderId == null) {
            promotionCodeMarkAsUsedUnusedHandler.loadingPromotionCodesEmptyResult()
        } else {
            removePromotionCodeFromCart(promoCodeVM.code) {
                RemotePromotionCodeManager(context.applicationContext, promotionCodeMarkAsUsedUnusedHandler).getPromotionCodes()
            }
        }
    }

    /**
     * Never contacts the remote side. The handler's empty-result path alone updates the code and
     * calls back.
     */
    fun markPromotionCodeVMasUsed(promoCodeVM: PromoCodeVM, callback: (PromoCodeVM?, RemoteStatus) -> Unit) {
        val promotionCodeMarkAsUsedUnusedHandler =
                PromotionCodeMarkAsUsedUnusedHandler(promoCodeVM, localPromotionCodeManager, callback)
        promotionCodeMarkAsUsedUnusedHandler.loadingPromotionCodesEmptyResult()
    }

    fun findCurrentUsedPromotionCode(callback: (PromoCodeVM?, RemoteStatus) -> Unit) {
        val findCurrentUsedPromotionCodeHandler = FindCurrentUsedPromotionCodeHandler(localPromotionCodeManager, promotionCodeMapper, callback)
        // This method returns without a result, and the callback is invoked by the handler.
        RemotePromotionCodeManager(context.applicationContext, findCurrentUsedPromotionCodeHandler).getPromotionCodes()
    }

    /**
     * The default order id is evaluated on each call, so it reflects the cart at that moment.
     */
    fun addPromotionCodeToCart(promoCodeVM: PromoCodeVM, replaceOld: Boolean, cartOrderId: String? = ShoppingCartManager.instance.orderId, callback: (RemoteStatus) -> Unit) {
        val promotionCodeHandler = AddPromotionCodeToCartHandler(localPromotionCodeManager, callback)

        if (cartOrderId == null) {
            // replaceOld only chooses which success message is shown.
            val msg = if (replaceOld) R.string.promotioncode_success_replace_at_cart else R.string.promotioncode_success_add_to_cart
            addPromotionCodeToLocalStoreAndDisplaySuccessMessage(promoCodeVM, promotionCodeHandler, msg)
        } else {
            // The handler receives the remote outcome and passes a RemoteStatus to the callback.
            RemotePromotionCodeManager(context.applicationContext, promotionCodeHandler).addPromotionCode(cartOrderId, promoCodeVM.code)
        }
    }

    fun removePromotionCodeFromCart(promoCode: String, callback: () -> Unit) {
        val promotionCodeHandler = RemovePromotionCodeFromCartHandler(localPromotionCodeManager, callback)

        if (ShoppingCartManager.instance.orderId == null) {
            // Without an order the handler's success path runs directly with the code, and no
            // network call is made.
            promotionCodeHandler.removeFromCartSucceed(promoCode)
        } else {
            RemotePromotionCodeManager(context.applicationContext, promotionCodeHandler).removePromotionCode(promoCode)
        }

    }

    /**
     * Storing the code lets loadCodeFromPrefAndStoreToCart attach it once an order exists. Success
     * is reported immediately with the localized message.
     */
    private fun addPromotionCodeToLocalStoreAndDisplaySuccessMessage(promoCodeVM: PromoCodeVM, handler: AbstractBaseHandler, resId: Int) {
        SharedPrefManager.saveStringToPreferences(context, "GAME_BARCODE", promoCodeVM.code)
        handler.addToCartSucceed(promoCodeVM.code, RemoteStatus.Success(0, context.getString(resId)))
    }

}
