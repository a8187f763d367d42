/*
 * A job service that schedules and removes reminder alarms and shows the reminders that are due
 * today, all based on rows from the reminder DAO. The companion functions put an action string, an
 * optional reminder id and, for updates, the card fields into the job extras through scheduleJob.
 * onStartJob reads the action and hands off to one private handler. Each handler loads reminders
 * on the io scheduler, sets or cancels alarms and calls jobFinished once. Alarms go to
 * AlarmReceiver through createPendingIntent, and cancelling an alarm relies on rebuilding the same
 * PendingIntent from the same reminder. The shared disposable is disposed in onDestroy.
 */
package de.taltenex.model.service

import android.app.Notification
import android.app.PendingIntent
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.taltenex.MainApplication
import de.taltenex.R
import de.taltenex.model.database.dao.ReminderDao
import de.taltenex.model.database.model.ReminderData
import de.taltenex.model.receiver.AlarmReceiver
import de.taltenex.view.viewmodels.CardVM
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Calendar
import java.util.Date
import timber.log.Timber

open class ThemeWorldReminderService : BaseReminderService() {

	/**
	 * Lazy, because a Service's application is not yet attached when the object is constructed; it
	 * is first read inside a handler.
	 */
	private val dao: ReminderDao by lazy {
		(application as MainApplication).database.reminder()
	}

	companion object {
		/**
		 * Extras key whose value is one of the action strings below; onStartJob switches on it.
		 */
		const val ACTION = "de.taltenex.intent.action.reminder"

		const val CREATE = "de.taltenex.intent.action.reminder.create"
		const val REMOVE = "de.taltenex.intent.action.reminder.remove"
		const val UPDATE = "de.taltenex.intent.action.reminder.update"
		const val SHOW = "de.taltenex.intent.action.reminder.show"
		const val REMOVE_ALL = "de.taltenex.intent.action.reminder.remove.all"

		/**
		 * Extras keys that carry the card fields for UPDATE jobs only.
		 */
		private const val REMINDER_TITLE = "reminder_title"
		private const val REMINDER_TEXT = "reminder_text"
		private const val REMINDER_FROM = "reminder_from"
		private const val REMINDER_UNTIL = "reminder_until"

		/**
		 * The id is put only when it is non-null and non-empty, so an empty id reaches onStartJob
		 * as missing: CREATE then schedules every reminder, and REMOVE takes the empty-intent
		 * exit.
		 */
		private fun execute(context: Context, action: String, id: String? = null) =
            scheduleJob(context, action, JOB_TYPE_REMINDER, ThemeWorldReminderService::class.java) {
                it.putString(ACTION, action)
                if (id.isNullOrEmpty().not()) it.putString("reminder_id", id)
            }

		private fun executeUpdate(context: Context, action: String, id: String? = null, card: CardVM) =
            scheduleJob(context, action, JOB_TYPE_REMINDER, ThemeWorldReminderService::class.java) {
                it.putString(ACTION, action)
                it.putString(REMINDER_TITLE, card.title)
                it.putString(REMINDER_TEXT, card.subtitle)
                // Dates travel as epoch milliseconds, and a null date becomes 0; onStartJob's
                // getLong also returns 0 when the key is absent.
                it.putLong(REMINDER_FROM, card.dateFrom?.time ?: 0L)
                it.putLong(REMINDER_UNTIL, card.dateUntil?.time ?: 0L)
                if (id.isNullOrEmpty().not()) it.putString("reminder_id", id)
            }

		fun cleanup(context: Context) =
			execute(context, REMOVE_ALL)

		fun create(context: Context, id: String? = null) =
			execute(context, CREATE, id)

		fun remove(context: Context, id: String?) =
			execute(context, REMOVE, id)

		fun check(context: Context) =
			execute(context, SHOW)

		/**
		 * The card's uniqueId is the reminder id that updateReminder looks up.
		 */
		fun update(context: Context, card: CardVM) =
			executeUpdate(context, UPDATE, card.uniqueId, card)

		/**
		 * The lambda receives the notification builder and sets the stored reminder PNG, decoded
		 * as ARGB_8888, as the large icon only if that file exists; otherwise the notification has
		 * no large icon.
		 */
		fun createNotification(context: Context, intent: PendingIntent, reminder: ReminderData): Notification =
            BaseReminderService.createNotification(
                context,
                intent,
                reminder.title,
                context.getString(R.string.reminder_text)
            ) { builder ->
                val options = BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                }
                val reminderImage = getReminderImage(context, reminder)
                if (reminderImage.exists()) {
                    builder.setLargeIcon(BitmapFactory.decodeFile(reminderImage.absolutePath, options))
                }
                options
            }

		/**
		 * The path is filesDir/reminder/<uniqueId>.png, for example reminder/42.png, and the
		 * removal handlers delete the same path.
		 */
		fun getReminderImage(context: Context, reminder: ReminderData): File =
			File(File(context.filesDir, "reminder"), reminder.uniqueId + ".png")
	}

	override fun onDestroy() {
		super.onDestroy()
		Timber.v("onDestroy() called")
		// Drops pending DAO subscriptions so that their callbacks do not run jobFinished after the
		// service is destroyed.
		disposable.dispose()
	}

	override fun onStartJob(params: JobParameters?): Boolean {
        Timber.v("onStartJob(action: '%s', id: %s) called", params?.extras?.getString(ACTION) ?: "n/a", params?.extras?.getString("reminder_id") ?: "n/a")

        // Returning false tells the job scheduler that no work is still running.
        if (params == null || params.extras == null) {
            analytics?.logEvent("empty_intent", null)
            Timber.e("Intent extra is empty")
            return false
        }
        
		val intent = params.extras.getString(ACTION)
		val id = params.extras.getString("reminder_id")

		// Branches that start asynchronous work return true, and the handler calls jobFinished
		// later. REMOVE or UPDATE without an id leave the when block and reach the code below it.
		when(intent) {
			CREATE -> {
                analytics?.logEvent("create_reminder", bundleOf(
                    "item_id" to (id ?: "none"),
                    "fingerprint" to Build.FINGERPRINT))
                // A null id schedules every reminder; an id schedules only that one.
                if (id == null) createReminders(params) else createReminder(params, id)
				return true
			}
			REMOVE  -> {
                analytics?.logEvent("remove_reminder", bundleOf(
                    "item_id" to (id ?: "none"),
                    "fingerprint" to Build.FINGERPRINT))
				id?.let {
					removeReminder(params, it)
					return true
				}
			}
			UPDATE -> {
                analytics?.logEvent("update_reminder", bundleOf(
                    "item_id" to (id ?: "none"),
                    "fingerprint" to Build.FINGERPRINT))
				id?.let {
                    updateReminder(
                        params,
                        it,
                        params.extras.getString(REMINDER_TITLE)!!,
                        params.extras.getString(REMINDER_TEXT),
                        params.extras.getLong(REMINDER_FROM),
                        params.extras.getLong(REMINDER_UNTIL)
                    )
					return true
				}
			}
			SHOW -> {
                analytics?.logEvent("check_reminder", bundleOf(
                    "item_id" to (id ?: "none"),
                    "fingerprint" to Build.FINGERPRINT))
				checkReminders(params)
				return true
			}
			REMOVE_ALL  -> {
                analytics?.logEvent("remove_all", bundleOf(
                    "item_id" to (id ?: "none"),
                    "fingerprint" to Build.FINGERPRINT))
				removeReminders(params)
				return true
			}
			else  -> {
                analytics?.logEvent("unknown_job", bundleOf(
                    "item_id" to (id ?: "none"),
                    "fingerprint" to Build.FINGERPRINT))
				Timber.d("Unknown action: $intent")
				return false
			}
		}

		// remove or update without a reminder id is treated as an empty intent
		analytics?.logEvent("empty_intent", null)
		Timber.e("Intent extra is empty")
		return false
	}

	override fun onStopJob(params: JobParameters?): Boolean {
        Timber.v("onStopJob(action: '%s', id: %s) called", params?.extras?.getString(ACTION) ?: "n/a", params?.extras?.getString("reminder_id") ?: "n/a")
		// Returning true asks the scheduler to reschedule the job if it is stopped before
		// finishing.
		return true
	}

	/**
	 * The Intent has the SHOW action and the reminder parcelled in a bundle. PendingIntent
	 * matching ignores extras, so a PendingIntent rebuilt from the same reminder matches the alarm
	 * that was set and can cancel it.
	 */
	private fun createPendingIntent(reminder: ReminderData): PendingIntent = Intent(this, AlarmReceiver::class.java).let {
		val bundle = Bundle()
		bundle.putParcelable("reminder_data", reminder)
		it.action = SHOW
		it.putExtra("de.ernstingsintent.extra", bundle)

		// The request code is the numeric uniqueId, so "42" gives 42. A non-numeric id is reported
		// to Crashlytics and falls back to 0.
		var id = 0
		try {
			id = reminder.uniqueId.toInt()
		} catch(e: NumberFormatException) {
            FirebaseCrashlytics.getInstance().setCustomKey("Reminder Crash", "ThemeWorldReminderService")
            FirebaseCrashlytics.getInstance().recordException(e)
			Timber.e("no valid unique id for reminder. execption: %s", e.message)
		}

		// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a
		// reschedule carries the latest reminder data.
		PendingIntent.getBroadcast(this, id, it, PendingIntent.FLAG_UPDATE_CURRENT)
	}

	private fun createReminders(params: JobParameters?) {
		Timber.v("createReminders() called")
		// A success, an empty result or an error each end in exactly one jobFinished call; only an
		// error asks for a retry with true. subscribe swallows the error after doOnError has
		// logged it.
		disposable.add(dao.get()
                .subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())

				.doOnSuccess {
					Timber.v("Found reminders ($it) to schedule")
					// Reminders already marked shown get no new alarm.
					it.filter { reminder -> !reminder.shown }
							.forEach { reminder ->
					            setReminder(reminder)
					        }
					jobFinished(params, false)
				}
				.doOnComplete { 
					Timber.v("No reminders to schedule")
					jobFinished(params, false) 
				}
				.doOnError {
					Timber.e(it, "Error while createReminders")
					jobFinished(params, true) 
				}
				.subscribe({}, {}))
	}
	private fun createReminder(params: JobParameters?, id: String) {
		Timber.v("createReminder(id: $id) called")
		
		disposable.add(dao.get(id)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())

				.doOnSuccess {
					Timber.v("Found reminder ($it) to be scheduled")
					// An until time equal to now still counts as current, so the alarm is set;
					// past reminders finish the job without an alarm.
					if (it.timestampUntil >= System.currentTimeMillis()) {
						setReminder(it)
					}
					jobFinished(params, false)
				}
				.doOnComplete {
					Timber.v("Reminder $id not found to schedule")
					jobFinished(params, false)
				}
				.doOnError {
					Timber.e(it, "Error while createReminder")
					jobFinished(params, true)
				}
				.subscribe({}, {}))
	}

	private fun checkReminders(params: JobParameters?) {
		Timber.v("checkReminders() called")
		
		// Today's local midnight. endDate adds one day and subtracts 1 ms, so the query covers
		// 00:00:00.000 to 23:59:59.999 of today.
		val startDate = Calendar.getInstance().apply {
			set(Calendar.HOUR_OF_DAY, 0)
			set(Calendar.MINUTE, 0)
			set(Calendar.SECOND, 0)
			set(Calendar.MILLISECOND, 0)
		}

		val endDate = Calendar.getInstance().apply {
			time = startDate.time
			add(Calendar.DATE, 1)
			add(Calendar.MILLISECOND, -1)
		}

		// Only logged; the query uses the day bounds.
		val currentMillis = System.currentTimeMillis()
		Timber.v("currentMillis: %s", currentMillis)

		disposable.add(dao.get(startDate.timeInMillis, endDate.timeInMillis)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())

                .doOnSuccess { reminders ->
					Timber.v("Found reminders ($reminders) to be shown")
                    reminders.filter { reminder -> !reminder.shown }
							.forEach { reminder ->                                
								alarmManager.cancel(createPendingIntent(reminder))
								setReminder(reminder, true)
								dao.updateShown(reminder.uniqueId)
							}
					jobFinished(params, false)
				}
				.doOnComplete {
					Timber.v("Reminders not found to show")
					jobFinished(params, false)
				}
				.doOnError {
					Timber.e(it, "Error while showReminder")
					jobFinished(params, true)
				}
				.subscribe({}, {}))
	}

    /**
     * Only now == false moves the alarm to 08:30:00.000 local time on the day of timestampFrom.
     * For example, a from time of 17:00 gives 08:30 that morning, which may already be past. true
     * or null keeps the current time, so the alarm fires immediately.
     */
    private fun setReminder(reminder: ReminderData, now: Boolean? = false) {
        val timeNextReminder = Calendar.getInstance()
		if (now == false) {
			timeNextReminder.time = Date(reminder.timestampFrom)
			timeNextReminder.set(Calendar.HOUR_OF_DAY, 8)
			timeNextReminder.set(Calendar.MINUTE, 30)
			timeNextReminder.set(Calendar.SECOND, 0)
			timeNextReminder.set(Calendar.MILLISECOND, 0)
		}
		val intent = createPendingIntent(reminder)
        setAlarm(timeNextReminder, intent)
    }

	private fun removeReminders(params: JobParameters?) {
		Timber.v("removeReminders() called")
		
		// Unlike createReminders, this takes every row, shown or not.
		disposable.add(dao.get()
                .subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())

				.doOnSuccess { reminders ->
					Timber.v("Found reminders ($reminders) to unschedule")
					// Each removal cancels the alarm, deletes the row and its image.
					reminders.forEach {
						// Each removal cancels the alarm, deletes the row and deletes its image.
						alarmManager.cancel(createPendingIntent(it))
						dao.delete(it)
						val reminderImage = getReminderImage(this, it)
						if (reminderImage.exists()) reminderImage.delete()
					}
					jobFinished(params, false)
				}
				.doOnComplete {
					Timber.v("No reminders to delete")
					jobFinished(params, false)
				}
				.doOnError {
					Timber.e(it, "Error while deleting all reminders")
					jobFinished(params, true)
				}
				.subscribe({}, {}))
	}
	private fun removeReminder(params: JobParameters?, id: String) {
		Timber.v("removeReminder(id: $id) called")

		disposable.add(dao.get(id)
                .subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())

				.doOnSuccess { reminder ->
                    Timber.v("Found reminder ($reminder) to remove")
                    // The alarm is cancelled before the row is deleted, while the reminder data
                    // needed to rebuild the PendingIntent is still at hand.
                    alarmManager.cancel(createPendingIntent(reminder))
					dao.delete(reminder)

					// delete reminder image
                    val reminderImage = getReminderImage(this, reminder)
                    if (reminderImage.exists()) reminderImage.delete()
					
                    jobFinished(params, false)
				}
				.doOnComplete { 
					Timber.v("Reminder $id not found to unschedule") 
					jobFinished(params, false)
				}
				.doOnError { 
					Timber.e(it, "Error while remove reminder")
					jobFinished(params, true) 
				}
				.subscribe({}, {}))
	}

	private fun updateReminder(params: JobParameters?, id: String, title: String, text: String?, from: Long, until: Long) {
		Timber.v("updateReminder(id: $id, title: '$title', from: $from, until: $until) called")
		
		disposable.add(dao.get(id)
                .subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())

				.doOnSuccess { reminder ->
					Timber.v("Found reminder ($reminder) to update")

					// dates are not changed? do nothing
					if (reminder.timestampFrom == from && reminder.timestampUntil == until) {
						Timber.v("Reminder didn't changed")
					} else {
                        // The old alarm is dropped, the new values are stored, and shown is reset
                        // so that checkReminders will show the reminder again on its new day.
                        alarmManager.cancel(createPendingIntent(reminder))

						reminder.title = title
						reminder.text = text
						reminder.timestampFrom = from
						reminder.timestampUntil = until
						reminder.shown = false

						dao.update(reminder)

						// The reminder is rescheduled for 08:30 on the new from date.
						setReminder(reminder)
					}

					jobFinished(params, false)
				}
				.doOnComplete {
					Timber.v("Reminder $id not found to update")
					jobFinished(params, false)
				}
				.doOnError {
					Timber.e("Error while update reminder")
					jobFinished(params, true)
				}
				.subscribe({}, {}))
	}

}
