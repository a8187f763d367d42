/*
 * Schedules, cancels and fires wishlist reminder alarms from inside a scheduled job. Each job
 * carries an action and a timestamp in its extras, and onStartJob picks the path from them:
 * schedule alarms for every stored timestamp, cancel one or all, or check the wishlist. A check
 * stores the job parameters and timestamp in fields, then hands control to WishlistManager with
 * this service as listener. onItemComplete collects the product ids that are buyable and start
 * today, and onListCompete matches them against that day's stored reminders to raise one SHOW
 * alarm carrying the count. Each asynchronous query is added to the disposable and finishes the
 * job itself, asking for a reschedule on error.
 */
package de.taltenex.model.service

import android.app.Notification
import android.app.PendingIntent
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.os.Bundle

import de.taltenex.MainApplication
import de.taltenex.R
import de.taltenex.model.apimodel.ProductData
import de.taltenex.model.database.dao.WishlistReminderDao
import de.taltenex.model.database.model.WishlistReminderData
import de.taltenex.model.receiver.AlarmReceiver
import de.taltenex.model.singletons.WishlistManager
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.listener.WishlistListener
import de.taltenex.model.utils.specification.ProductStateSpecification
import de.taltenex.view.viewmodels.ProductVM
import de.taltenex.view.viewmodels.WishlistItemVM

import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

import timber.log.Timber

/**
 * Implements WishlistListener so that WishlistManager callbacks drive the CHECK path; only
 * onItemComplete, onListCompete and onWishlistLoadingFailed do real work.
 */
class WishlistReminderService : BaseReminderService(), WishlistListener {
    /**
     * Resolved lazily on first use, so the application is read only after the service has been
     * attached to it.
     */
    private val dao: WishlistReminderDao by lazy {
        (application as MainApplication).database.wishlistReminder()
    }

    override fun onStartJob(params: JobParameters): Boolean {
        Timber.v("onStartJob(action: '%s', timestamp: %d) called", params.extras.getString(ACTION) ?: "n/a", params.extras.getLong(EXTRA_TIMESTAMP))

        val action = params.extras.getString(ACTION)
        val timestamp = params.extras.getLong(EXTRA_TIMESTAMP)
        // Returning true tells the scheduler the work goes on asynchronously and that jobFinished
        // will be called later; REMOVE does its work before returning, so it returns false, as
        // does an unknown action.
        when (action) {
            CREATE -> {
                Timber.v("create_wishlist_reminder")
                createReminders(params)
                return true
            }
            REMOVE -> {
                Timber.v("remove_wishlist_reminder")
                removeReminder(timestamp)
                return false
            }
            CHECK -> {
                Timber.v("check_wishlist")
                checkWishlist(params, timestamp)
                return true
            }
            REMOVE_ALL -> {
                Timber.v("remove_all_wishlist_reminder")
                removeReminders(params)
                return true
            }
        }
        Timber.v("Unknown action: $action")
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Timber.v("onStopJob(action: '%s', timestamp: %d) called", params.extras.getString(ACTION) ?: "n/a", params.extras.getLong(EXTRA_TIMESTAMP))
        // Returning true asks the scheduler to reschedule a job that was stopped before it
        // finished.
        return true
    }

    private fun createReminders(params: JobParameters) {
        Timber.v("createReminders() called")

        // A success emits every stored timestamp, and each one gets its own CHECK alarm;
        // completion without a value means there are no rows, and the job ends without a
        // reschedule.
        this@WishlistReminderService.disposable.add(
            dao.getTimestamp()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .doOnSuccess { timestamps ->
                    Timber.v("Found reminders ($timestamps) to schedule")
                    for (timestamp in timestamps) {
                        setReminder(timestamp)
                    }
                    jobFinished(params, false)
                }
                .doOnComplete {
                    Timber.v("No reminders to schedule")
                    jobFinished(params, false)
                }
                .doOnError { e ->
                    Timber.e(e, "Error while createReminders")
                    jobFinished(params, true)
                }
                .subscribe()
        )
    }

    private fun removeReminder(timestamp: Long) {
        Timber.v("removeReminder(timestamp: $timestamp) called")

        // Cancelling only matches when the PendingIntent equals the one built in setReminder: same
        // action CHECK and same request code from the timestamp. Intent extras play no part in
        // that match.
        alarmManager.cancel(createPendingIntent(CHECK, timestamp))
        dao.delete(timestamp)
    }

    private fun removeReminders(params: JobParameters) {
        Timber.v("removeReminders() called")

        // Same query as createReminders, but each timestamp is cancelled and deleted through
        // removeReminder.
        this@WishlistReminderService.disposable.add(
            dao.getTimestamp()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .doOnSuccess { timestamps ->
                    Timber.v("Found reminders ($timestamps) to remove")
                    for (timestamp in timestamps) {
                        removeReminder(timestamp)
                    }
                    jobFinished(params, false)
                }
                .doOnComplete {
                    Timber.v("No reminders to remove")
                    jobFinished(params, false)
                }
                .doOnError { e ->
                    Timber.e(e, "Error while removeReminders")
                    jobFinished(params, true)
                }
                .subscribe()
        )
    }

    // Start and end of the day containing the timestamp (today when no timestamp is given)
    private class Day constructor(val timestamp: Long = 0) {
        /**
         * A timestamp of 0 or less keeps the current time. For example, 14:30 on some day becomes
         * 00:00:00.000 of that same day.
         */
        val start: Calendar = Calendar.getInstance().also {
            if (timestamp > 0) {
                it.time = Date(timestamp)
            }
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MILLISECOND] = 0
        }

        /**
         * One day after start, minus 1 ms, so a start at 00:00:00.000 gives 23:59:59.999 of the
         * same day.
         */
        val end: Calendar = Calendar.getInstance().also {
            it.time = start.time
            it.add(Calendar.DATE, 1)
            it.add(Calendar.MILLISECOND, -1)
        }
    }

    private fun setReminder(timestamp: Long) {
        Timber.v("setReminder($timestamp)")

        // Day() with no argument covers today. The comparisons are strict, so a reminder at
        // exactly 00:00:00.000 keeps its own time. For example, with the time now at 15:00, a
        // reminder for 09:00 today fires now, and one for 09:00 tomorrow fires at that time.
        val day = Day()
        val date = Calendar.getInstance()
        val reminderDate = Calendar.getInstance()
        reminderDate.time = Date(timestamp)
        // Reminders falling on today are fired right away
        date.time =
            if (day.start.before(reminderDate) && day.end.after(reminderDate)) {
                Calendar.getInstance().time
            } else {
                Date(timestamp)
            }

        val pending = createPendingIntent(CHECK, timestamp)

        setAlarm(date, pending)
    }

    private fun createPendingIntent(intentAction: String, timestamp: Long, quantity: Int = 0): PendingIntent {
        val intent = Intent(this, AlarmReceiver::class.java).apply {
            val data = Bundle().apply {
                putLong(EXTRA_TIMESTAMP, timestamp)
                // Quantity stays 0 for CHECK alarms; SHOW alarms carry the number of matching
                // reminders here. Both values sit in one nested Bundle.
                putInt("reminder_data", quantity)
            }
            action = intentAction
            putExtra("de.ernstingsintent.extra", data)
        }

        // The request code is the timestamp cut down to its low 32 bits. A later call with the
        // same action and code returns the same PendingIntent, and FLAG_UPDATE_CURRENT replaces
        // its extras.
        return PendingIntent.getBroadcast(this, timestamp.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.v("onDestroy() called")

        // Disposing stops pending queries, so their callbacks never run against a destroyed
        // service.
        disposable.dispose()
    }

    /**
     * State for the check in progress, shared between checkWishlist and the listener callbacks; a
     * new CHECK overwrites it and clears the collected ids.
     */
    private var params: JobParameters? = null
    private var timestamp: Long = 0
    private val items = mutableListOf<String>()

    private fun checkWishlist(params: JobParameters, timestamp: Long) {
        this.params = params
        this.timestamp = timestamp
        this.items.clear()
        // The result comes back asynchronously through onItemComplete, onListCompete or
        // onWishlistLoadingFailed, which read the fields set above.
        WishlistManager.instance.checkWishlist(this, true)
    }

    private fun showNotification() {
        // Used when the wishlist could not be loaded: it reports every reminder of the day without
        // filtering by availability.
        val day = Day(timestamp)

        this@WishlistReminderService.disposable.add(
            dao.get(day.start.timeInMillis, day.end.timeInMillis)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .doOnSuccess { values ->
                    Timber.v("Found reminders ($values) to show")
                    showReminderNotification(values)
                }
                .doOnComplete {
                    Timber.v("No reminders to show")
                    jobFinished(this.params, false)
                }
                .doOnError { e ->
                    Timber.e(e, "Error while wishlist item show")
                    jobFinished(this.params, true)
                }
                .subscribe()
        )
    }

    companion object {
        const val ACTION = "de.taltenex.intent.action.reminder.wishlist"
        const val CREATE = "de.taltenex.intent.action.reminder.wishlist.create"
        const val CHECK = "de.taltenex.intent.action.reminder.wishlist.check"
        const val REMOVE = "de.taltenex.intent.action.reminder.wishlist.remove"
        const val REMOVE_ALL = "de.taltenex.intent.action.reminder.wishlist.remove.all"
        const val SHOW = "de.taltenex.intent.action.reminder.wishlist.show"

        const val EXTRA_TIMESTAMP = "de.ernstingsintent.extra.timestamp"

        /**
         * A null timestamp is stored as 0; create and cleanup rely on the default 0. onStartJob
         * reads both values back out of these job extras.
         */
        private fun execute(context: Context, action: String, timestamp: Long? = 0) {
            Timber.v("Schedule $action with timestamp ($timestamp)")
            BaseReminderService.scheduleJob(context, action, BaseReminderService.JOB_TYPE_WISHLIST_REMINDER, WishlistReminderService::class.java) { bundle ->
                bundle.putString(ACTION, action)
                bundle.putLong(EXTRA_TIMESTAMP, timestamp ?: 0)
            }
        }

        fun create(context: Context) {
            execute(context, CREATE)
        }

        fun remove(context: Context, timestamp: Long) {
            execute(context, REMOVE, timestamp)
        }

        fun check(context: Context, timestamp: Long) {
            execute(context, CHECK, timestamp)
        }

        fun cleanup(context: Context) {
            execute(context, REMOVE_ALL)
        }

        fun createNotification(context: Context, intent: PendingIntent, quantity: Int): Notification {
            // The quantity selects the plural form for both title and text.
            val title = context.resources.getQuantityString(R.plurals.wishlist_reminder_title, quantity)
            val text = context.resources.getQuantityString(R.plurals.wishlist_reminder_text, quantity)
            return BaseReminderService.createNotification(context, intent, title, text) {}
        }
    }

    override fun onListCompete(): Boolean {
        Timber.v("onListCompete")
        // The day is taken from the stored timestamp, so reminders anywhere between its 00:00 and
        // 23:59:59.999 are loaded.
        val day = Day(timestamp)

        this@WishlistReminderService.disposable.add(
            dao.get(day.start.timeInMillis, day.end.timeInMillis)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .doOnSuccess { values ->
                    Timber.v("Found reminders ($values) to check")
                    val data = mutableListOf<WishlistReminderData>()
                    values.forEach {
                        // Keeps only reminders whose uniqueId was collected by onItemComplete. For
                        // example, with reminders A, B and C and collected ids holding only B, a
                        // single SHOW alarm with quantity 1 is set.
                        if (items.contains(it.uniqueId).not()) {
                            return@forEach
                        }
                        data.add(it)
                    }
                    showReminderNotification(data)
                }
                .doOnComplete {
                    Timber.v("No reminders to check")
                    jobFinished(this.params, false)
                }
                .doOnError { e ->
                    Timber.e(e, "Error while wishlist item check")
                    jobFinished(this.params, true)
                }
                .subscribe()
        )

        return false
    }

    override fun onItemComplete(data: ProductData, productId: String, timestamp: String) {
        Timber.v("onItemComplete")
        // Compares day, month and year against today; the time of day does not matter.
        val today = Calendar.getInstance()
        val vm = WishlistItemVM(this@WishlistReminderService, data, productId, timestamp)
        ProductStateSpecification.isBuyable(vm.state)

        // Only buyable items with a start date that falls on today are recorded, and the product
        // id is later matched against the reminders' uniqueId.
        if (ProductStateSpecification.isBuyable(vm.state)) {
            data.availableAsStartDate?.let {
                val date = Calendar.getInstance().apply {
                    time = Utils.formatDate7(it, productId)
                }
                if (date[Calendar.DAY_OF_MONTH] == today[Calendar.DAY_OF_MONTH] &&
                    date[Calendar.MONTH] == today[Calendar.MONTH] &&
                    date[Calendar.YEAR] == today[Calendar.YEAR]
                ) {
                    items.add(productId)
                }
            }
        }
    }

    private fun showReminderNotification(available: List<WishlistReminderData>) {
        Timber.v("showReminderNotification($available)")

        // An empty list sets no alarm, but the job is still finished below, so every path ends the
        // job.
        val pending = if (available.isNotEmpty()) {
            createPendingIntent(SHOW, timestamp, available.size)
        } else {
            null
        }

        pending?.let {
            // The SHOW alarm fires right away, with the current time as its trigger.
            setAlarm(Calendar.getInstance(), it)
        }
        jobFinished(params, false)
    }

    /**
     * The remaining callbacks only log or do nothing; this service does not use them.
     */
    override fun onAddToWishlistClicked(productVM: ProductVM, itemId: String, path: String?, category: String?) {
        Timber.v("onAddToWishlistClicked")
    }

    override fun onBlockWishlistWhileEdit() {
    }

    override fun onRemoveFromWishlistClicked(itemId: String) {
        Timber.v("onRemoveFromWishlistClicked")
    }

    override fun onRemoveFromWishlistClicked(skus: MutableList<String>) {
    }

    override fun onAddToWishlistFailed(failedItems: List<String>, resId: Int) {
        Timber.v("onAddToWishlistFailed")
    }

    override fun onAddToWishlistSucceeded(itemId: String) {
        Timber.v("onAddToWishlistSucceeded")
    }

    override fun onRemoveFromWishlistSucceeded() {
        Timber.v("onRemoveFromWishlistSucceeded")
    }

    override fun onRemoveFromWishlistFailed(failedItems: List<String>, resId: Int) {
        Timber.v("onRemoveFromWishlistFailed")
    }

    override fun onWishlistLoadingComplete() {
        Timber.v("onWishlistLoadingComplete")
    }

    override fun onWishlistLoadingFailed() {
        Timber.v("onWishlistLoadingFailed")
        // On a loading failure, availability cannot be checked, so all reminders of the day are
        // reported instead.
        showNotification()
    }
}
