/*
 * On boot completion, refreshes the bonus card widgets and then calls
 * NotifyDataReminderService.createAll; every other action is ignored.
 */
package de.taltenex.model.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import de.taltenex.model.service.NotifyDataReminderService
import de.taltenex.view.views.BonusCardWidget
import timber.log.Timber

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Timber.v("onReceive %s", intent.toString())

        when (intent.action) {
            // Both calls run inside onReceive itself, on the thread the broadcast is delivered on,
            // widgets first.
            Intent.ACTION_BOOT_COMPLETED -> {
                // Update Widgets
                BonusCardWidget.updateWidgets(context)

                // Update Reminders
                NotifyDataReminderService.createAll(context)
            }
        }
    }
}
