/*
 * Builds a debug button that opens a popup menu for overriding the app's date and time and
 * toggling two stored test flags. A click reads both flags from SharedPrefManager and shows their
 * current state in the menu titles. Picking a date runs a date picker and then a time picker, and
 * stores the combined time. The stored time goes to preferences, the shared sTime and the
 * Callback. setFragmentManager must run before the pickers can appear.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu

import androidx.fragment.app.FragmentManager

import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

import de.taltenex.R
import de.taltenex.model.utils.SharedPrefManager

import java.util.Calendar
import java.util.TimeZone

/**
 * Both pickers need a FragmentManager from setFragmentManager, and results reach the host through
 * the listener from setListener.
 */
class DebugButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    /**
     * If this is null, menu actions still write preferences; they just notify no one.
     */
    private var listener: Callback? = null

    private var fragmentManager: FragmentManager? = null

    init {
        setOnClickListener {
            // A new popup is built on every click, so the flag values read below are always
            // current when a toggle item is chosen.
            val popup = PopupMenu(context, this, Gravity.TOP or Gravity.END, 0, R.style.DebugPopupMenu)
            popup.menuInflater.inflate(R.menu.debug_button, popup.menu)
            // The captured value sets this item's title, and its negation is what the toggle item
            // writes back.
            val sendHiddenSegmentsToTeasers = SharedPrefManager
                .getBooleanFromPreferencesById(context, "DISPLAY_HIDDEN_USER_SEGMENTS", false)
                .also {
                    popup.menu
                        .findItem(R.id.debug_button_personalized_teasers)
                        .setTitle(context.getText(if (it) R.string.debug_button_placeholders_on else R.string.debug_button_placeholders_off))
                }
            val sendCommandersActUserSegments = SharedPrefManager
                .getBooleanFromPreferencesById(context, "SEND_COMMANDERS_ACT_USER_SEGMENTS", true)
                .also {
                    popup.menu
                        .findItem(R.id.debug_button_commanders_act_segments)
                        .setTitle(context.getText(if (it) R.string.debug_button_ca_segments_on else R.string.debug_button_ca_segments_off))
                }
            popup.setOnMenuItemClickListener {
                when(it.itemId) {
                    R.id.debug_button_select_date -> {
                        val calendar = Calendar.getInstance().apply {
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }
                        // 0 marks a reset, so only a positive stored time seeds the pickers;
                        // otherwise they start at the current time with seconds and milliseconds
                        // zeroed.
                        sTime?.takeIf { time -> time > 0 }?.let { time ->
                            calendar.timeInMillis = time
                        }
                        val dateSelected: (Long) -> Unit = { date ->
                            showTimePicker(calendar, this, context, date)
                        }

                        val picker = MaterialDatePicker.Builder.datePicker()
                            .setTheme(R.style.CalendarDatePickerDialog)
                            .setSelection(calendar.timeInMillis)
                            .build()
                        picker.addOnPositiveButtonClickListener { date -> dateSelected(date) }
                        // Without a FragmentManager the date picker is never shown and the click
                        // does nothing visible.
                        fragmentManager?.let {
                            picker.show(it, picker.toString())
                        }
                    }
                    R.id.debug_button_reset_teaser -> {
                        // Reset writes 0 to preferences and sTime, and sends 0 through onDateSet
                        // so the host can drop its override.
                        SharedPrefManager.saveLongToPreferences(context, "DEBUG_DATE_PICKER_MILLIS", 0L)
                        sTime = 0L
                        listener?.onDateSet(0L)
                    }
                    R.id.debug_button_personalized_teasers -> {
                        SharedPrefManager.saveBooleanToPreferences(context, "DISPLAY_HIDDEN_USER_SEGMENTS", !sendHiddenSegmentsToTeasers)
                        listener?.onTestSettingsUpdate()
                    }
                    R.id.debug_button_commanders_act_segments -> {
                        SharedPrefManager.saveBooleanToPreferences(context, "SEND_COMMANDERS_ACT_USER_SEGMENTS", !sendCommandersActUserSegments)
                        listener?.onTestSettingsUpdate()
                    }
                    R.id.debug_button_overwrite_segments -> {
                        listener?.displayUsersegmentBottomsheet()
                    }
                    else -> return@setOnMenuItemClickListener false
                }
                // Returning true marks the handled item as consumed; unknown ids return false
                // above.
                true
            }
            popup.show()
        }
    }

    companion object {
        const val MAX_SECONDS = 59
        const val MAX_MINUTES = 59
        const val MAX_HOURS = 23
        const val MAX_MILLISECOND = 999

        /**
         * It lives in the companion, so every DebugButton instance shares it. It is set only by
         * reset (0) and by a confirmed time pick.
         */
        private var sTime: Long? = null

        private fun showTimePicker(calendar: Calendar, button: DebugButton, context: Context, date: Long) {
            // Hour and minute come from the calendar before the day is changed, so the time picker
            // starts at the previous override or the current time.
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            // MaterialDatePicker returns midnight UTC of the chosen day, so year, month and day
            // are read in UTC. Read in a zone west of UTC, such as UTC-5, that instant would fall
            // on the previous local day.
            val utcDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = date }
            calendar.set(utcDate[Calendar.YEAR], utcDate[Calendar.MONTH], utcDate[Calendar.DAY_OF_MONTH])

            val picker = MaterialTimePicker.Builder()
                .setTheme(R.style.CalendarTimePickerDialog)
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .setHour(hour)
                .setMinute(minute)
                .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                .build()
            button.fragmentManager?.let {
                picker.show(it, "TIME_PICKER")
            }

            // This fires only when the user confirms, so cancelling the time picker leaves sTime
            // and preferences unchanged.
            picker.addOnPositiveButtonClickListener {
                onTimePicked(calendar, picker, context, button, it)
            }
        }

        private fun onTimePicked(calendar: Calendar, picker: MaterialTimePicker, context: Context, button: DebugButton, view: View) {
            // The calendar already holds the picked local day. Setting the hour and minute here
            // keeps the zeroed seconds, giving a value like 14:30:00.000 on that day.
            calendar[Calendar.HOUR_OF_DAY] = picker.hour
            calendar[Calendar.MINUTE] = picker.minute
            SharedPrefManager.saveLongToPreferences(context,
                "DEBUG_DATE_PICKER_MILLIS",
                calendar.timeInMillis)
            sTime = calendar.timeInMillis
            button.listener?.onDateSet(calendar.timeInMillis)
        }
    }

    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    fun setListener(listener: Callback) {
        this.listener = listener
    }

    /**
     * onDateSet receives epoch milliseconds, or 0 after a reset. onTestSettingsUpdate follows
     * either flag toggle.
     */
    interface Callback {
        fun onDateSet(date: Long)
        fun onTestSettingsUpdate()
        fun displayUsersegmentBottomsheet()
    }
}
