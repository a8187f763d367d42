/*
 * Sends three backend requests built by ObservableBuilder: loading promotion codes, adding a code
 * to an order, and removing a code. It reports their outcome to the optional listener. Every
 * subscription goes into one CompositeDisposable, which is also handed to each BaseObserver. Only
 * the add observer overrides onError, turning backend error messages into string resources. A
 * successful add also stores the code in preferences under GAME_BARCODE.
 */
package de.taltenex.model.promotionCode.manager

import android.content.Context
import de.taltenex.R
import de.taltenex.model.apimodel.ResponseData
import de.taltenex.model.apimodel.promotionCodes.PromotionCodeResult
import de.taltenex.model.backend.BaseObserver
import de.taltenex.model.backend.ObservableBuilder
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.promotionCode.RemoteStatus
import de.taltenex.model.promotionCode.listener.RemotePromotionCodeListener
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.Utils
import io.reactivex.disposables.CompositeDisposable
import retrofit2.adapter.rxjava2.Result
import timber.log.Timber

class RemotePromotionCodeManager(val context: Context, val listener: RemotePromotionCodeListener? = null)
{
    private val disposables = CompositeDisposable()

    fun getPromotionCodes()
    {
        // Subscribed directly. Add and remove below use a safe call, so a null observable from the
        // builder sends no request and triggers no callback.
        val observable = ObservableBuilder.getInstance(context).getPromotionCodes()

        disposables.add(observable.subscribeWith(getPromotionCodesObserver()))
    }

    fun addPromotionCode(orderId: String, promoCode: String, replace: Boolean = false)
    {
        val observable = ObservableBuilder.getInstance(context).addPromotionCode(orderId, promoCode)

        Timber.tag("PromoCode").d("addPromotionCodesObserver fired")

        observable?.let { disposables.add(it.subscribeWith(addPromotionCodesObserver(promoCode, replace))) }
    }

    fun removePromotionCode(promoCode: String)
    {
        val observable = ObservableBuilder.getInstance(context).deletePromotionCode(promoCode)

        Timber.tag("PromoCode").d("removePromotionCode fired")

        observable?.let { disposables.add(it.subscribeWith(removePromotionCodesObserver(promoCode))) }
    }

    private fun removePromotionCodesObserver(promoCode: String): BaseObserver<Result<ResponseData>>
    {
        return object : BaseObserver<Result<ResponseData>>(context, disposables)
        {
            override fun onNext(t: Result<ResponseData>)
            {
                Timber.tag("PromoCode").d("removePromotionCodesObserver onNext")
                // Every Result emitted is reported as success without its content being inspected.
                listener?.removeFromCartSucceed(promoCode)
            }
        }
    }

    private fun addPromotionCodesObserver(promoCode: String, replace: Boolean): BaseObserver<Result<ResponseData>>
    {
        return object : BaseObserver<Result<ResponseData>>(context, disposables)
        {
            override fun onError(e: Throwable)
            {
                // The base handling runs first, then the listener is notified.
                super.onError(e)
                val retrofitException = e as? RetrofitException
                val hasInternetConnection = Utils.checkConnection(context)

                Timber.tag("PromoCode").d("addPromotionCodesObserver onError")

                // Example: a RetrofitException with message "ERR_PROMOTION_OVERALL_LIMIT_EXCEEDED"
                // maps to the already-used text. Any other message, or a non-Retrofit error whose
                // message is null here, maps to the no-connection text when offline and to the
                // unknown-error text otherwise.
                val errorMessageResId = when (retrofitException?.message)
                {
                    "ERR_PROMOTION_OVERALL_LIMIT_EXCEEDED",
                    "ERR_PROMOTION_PER_SHOPPER_LIMIT_EXCEEDED" -> R.string.promotioncode_error_code_allready_used

                    else -> if (!hasInternetConnection) R.string.promotioncode_error_no_connect else R.string.promotioncode_error_unknown
                }

                // Failures carry status 1, while the success path uses 0.
                listener?.addToCartFailed(RemoteStatus.Error(1, context.getString(errorMessageResId)))
            }

            override fun onNext(t: Result<ResponseData>)
            {
                Timber.tag("PromoCode").d("addPromotionCodesObserver onNext")
                // replace only changes the message wording; the request sent is the same.
                val messageResId = if (replace) R.string.promotioncode_success_replace_at_cart else R.string.promotioncode_success_add_to_cart

                // Saved before the listener is called, so the listener already sees the new value.
                SharedPrefManager.saveStringToPreferences(context, "GAME_BARCODE", promoCode)

                listener?.addToCartSucceed(promoCode, RemoteStatus.Success(0, context.getString((messageResId))))
            }
        }
    }

    private fun getPromotionCodesObserver(): BaseObserver<Result<PromotionCodeResult>>
    {
        return object : BaseObserver<Result<PromotionCodeResult>>(context, disposables)
        {
            override fun onNext(t: Result<PromotionCodeResult>)
            {
                Timber.tag("PromoCode").d("getPromotionCodesObserver fired")

                // Null when the Result has no response, the body is null or its field is null. All
                // three lead to the empty-result callback, while a non-null but empty list still
                // counts as success.
                val promoCodes = t.response()?.body()?.promotionCode

                if (promoCodes != null)
                {
                    listener?.loadingPromotionCodesSucceed(promoCodes)
                }
                else
                {
                    listener?.loadingPromotionCodesEmptyResult()
                }
            }
        }
    }
}
