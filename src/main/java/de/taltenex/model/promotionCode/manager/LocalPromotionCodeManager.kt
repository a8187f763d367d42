/*
 * Keeps promotion codes in a DAO and mirrors them in an in-memory list, with every list access
 * synchronized on that list because io threads change it. Inserts, flag and expiry updates,
 * deletes and the purge of old codes run as fire-and-forget Flowables on the io scheduler, and
 * their errors are only logged. Reads block the caller: getAllPromotionCodeData reloads the list
 * from the DAO on each call, and getCodeFor and findByCode search that fresh copy. When the DAO is
 * null, writes do nothing, the list reads come back empty and hasValidPromoCodes returns false.
 */
package de.taltenex.model.promotionCode.manager

import android.content.Context
import de.taltenex.MainApplication
import de.taltenex.model.database.dao.PromotionCodeDao
import de.taltenex.model.database.model.PromotionCodeData
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.Utils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Calendar
import java.util.Date

class LocalPromotionCodeManager(val context: Context)
{
    private val disposables = CompositeDisposable()
    private val promotionCodes = ArrayList<PromotionCodeData>()

    /**
     * Null when the application context is not a MainApplication or has no database; every DAO
     * call below is then skipped via the safe call.
     */
    private val promoCodeDao: PromotionCodeDao? by lazy {
        (context.applicationContext as? MainApplication)?.database?.promotionCodes()
    }

    companion object {
        /**
         * Years added to the current time to get the latest end date accepted from the caller.
         */
        const val API_ERROR_END_DATE: Int = 9000
    }

    /**
     * Adds a new data object in [promoCodeDao] and [promotionCodes].
     * If [validTo] is missing or lies more than [API_ERROR_END_DATE] years ahead,
     * the stored promotion code expire date is used instead, if one is stored.
     */
    fun addNewCodeData(code: String, discount: Int, validFrom: Long, validTo: Long? = null)
    {
        // End dates beyond now + API_ERROR_END_DATE years are treated as invalid
        val thaonEndPromoDate = Calendar.getInstance()
        thaonEndPromoDate.add(Calendar.YEAR, API_ERROR_END_DATE)

        // Example: validTo null or past the cutoff, with a stored expire date, gives the parsed
        // stored date. With no stored string, a too-far validTo is kept, while a null one leaves
        // date null and nothing is added.
        val date = if (validTo != null && validTo <= thaonEndPromoDate.timeInMillis)
        {
            validTo
        }
        else
        {
            val dateStr = SharedPrefManager.getStringFromPreferencesById(context, "PROMOTION_CODE_CONFIG_EXPIRE_DATE", null)
            if (dateStr != null) Utils.formatDate3(dateStr, null)?.time else validTo
        }
        
        // Null when validTo is null and there is no stored string, or when the stored string does
        // not parse.
        if (date != null)
        {
            val promoCodeData = PromotionCodeData(code, discount, validFrom, date, validFrom, false)
            addPromotionCodeData(promoCodeData)
        }
    }

    private fun addPromotionCodeData(promotionCodeData: PromotionCodeData)
    {
        // The insert runs before the list add, so a throwing insert leaves the list unchanged and
        // only logs the error.
        disposables.add(Flowable.fromCallable {
            promoCodeDao?.insert(promotionCodeData)
            synchronized(promotionCodes) { promotionCodes.add(promotionCodeData) }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            //do nothing
        }, {
            Timber.e(it)
        }))
    }

    fun getCodeFor(date: Date): PromotionCodeData?
    {
        // Matches the exact millisecond of validFrom, and reloads everything from the DAO on each
        // call.
        return synchronized(promotionCodes) { getAllPromotionCodeData().firstOrNull { it.validFrom == date.time } }
    }

    fun findByCode(code: String): PromotionCodeData?
    {
        return synchronized(promotionCodes) { getAllPromotionCodeData().firstOrNull { it.code == code } }
    }

    fun hasValidPromoCodes(): Boolean
    {
        val currentTime = Date().time
        val dao = promoCodeDao ?: return false
        // subscribeOn moves the count query to io, but blockingGet still makes the calling thread
        // wait for it.
        val nrOfValidPromoCodes = dao.numberOfValidPromotionCodes(currentTime).subscribeOn(Schedulers.io()).blockingGet()
        return nrOfValidPromoCodes > 0
    }

    fun getAllPromotionCodeData(): ArrayList<PromotionCodeData>
    {
        synchronized(promotionCodes) {
            // Clearing first makes the list hold only what the DAO returns on this call.
            promotionCodes.clear()
            cleanUp()

            promoCodeDao?.getAll()?.subscribeOn(Schedulers.io())?.blockingGet()?.forEach {
                promotionCodes.add(it)
            }
            // Returns a copy, so callers can read it while an io task changes the internal list.
            return ArrayList(promotionCodes)
        }
    }

    private fun cleanUp()
    {
        val currentTime = Date().time
        // The time is captured before scheduling and passed to the DAO as the cutoff for deletion.
        disposables.add(Flowable.fromCallable {
            promoCodeDao?.deleteOldPromotionCodes(currentTime)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            //do nothing
        }, {
            Timber.e(it)
        }))
    }

    fun updatePromoCodeData(code: String, used: Boolean)
    {
        disposables.add(Flowable.fromCallable {
            promoCodeDao?.updateUsed(code, used)
            // Only the first in-memory entry with this code is changed; if none matches, only the
            // database row is updated.
            synchronized(promotionCodes) { promotionCodes.firstOrNull { it.code == code }?.used = used }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
           //do nothing
        }, {
            Timber.e(it)
        }))
    }

    fun updatePromoCodesExpireDate(expireDate: String)
    {
        // Parsed on the calling thread; an unparsable string gives null, and the io task then does
        // nothing.
        val dateTime = Utils.formatDate3(expireDate, null)

        disposables.add(Flowable.fromCallable {
            dateTime?.let { promoCodeDao?.updateExpireDate(it.time) }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe({
           //do nothing
        }, {
            Timber.e(it)
        }))
    }

    fun deletePromoCodeData(code: String)
    {
        disposables.add(Flowable.fromCallable {
            promoCodeDao?.delete(code)
            // Removes only the first matching entry from the list.
            synchronized(promotionCodes) { promotionCodes.firstOrNull { it.code == code }?.let { promotionCodes.remove(it) } }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
           //do nothing
        }, {
            Timber.e(it)
        }))
    }
}
