/*
 * Renders the bonus card home-screen widget: on each update it builds a fresh RemoteViews for
 * every widget id, and tapping it opens StartActivity with a profile deeplink extra. If the
 * session holds a bonus card number, the widget shows the barcode image and the number. Otherwise
 * it shows a hint whose text depends on whether a user email is stored. Hilt injects the
 * repository and session manager, and both are read at update time. updateWidgets lets other code
 * force a refresh by broadcasting an update for all current ids of this provider.
 */
package de.taltenex.view.views

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.compose.runtime.internal.StabilityInferred
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.activities.StartActivity
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.model.singletons.SessionManager
import de.taltenex.view.shared.BarcodeHelper
import javax.inject.Inject

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class BonusCardWidget : Hilt_BonusCardWidget() {

    @Inject
    lateinit var customerLoginDataRepository: CustomerLoginDataRepository

    @Inject
    lateinit var sessionManager: SessionManager

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        for (appWidgetId in appWidgetIds) {
            val pendingIntent =
                Intent(context, StartActivity::class.java).let { appStartIntent ->
                    appStartIntent.putExtra("deeplink_id", "deeplinkTabProfile")
                    // Request code 0 and the same intent are used for every id, so all widgets
                    // resolve to one shared PendingIntent; FLAG_IMMUTABLE keeps its extras fixed.
                    PendingIntent.getActivity(
                        context,
                        0,
                        appStartIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                }

            val widget = RemoteViews(context.packageName, R.layout.widget_bonuscard).apply {
                setOnClickPendingIntent(
                    R.id.bonuscard_widget, pendingIntent
                )

                // Sets a baseline of headline shown and the rest hidden, so each branch below only
                // has to reveal its own views.
                setViewVisibility(R.id.bonuscard_headline, View.VISIBLE)
                setViewVisibility(R.id.bonuscard_barcode, View.GONE)
                setViewVisibility(R.id.bonuscard_number, View.GONE)
                setViewVisibility(R.id.bonuscard_hint, View.GONE)

                // Only null counts as having no card; an empty string still takes the barcode
                // branch.
                val barcode: String? = sessionManager.bonusCard
                if (barcode != null) {
                    val barcodeWidth =
                        context.resources.getDimensionPixelSize(R.dimen.barcode_widget_width)
                    val barcodeHeight =
                        context.resources.getDimensionPixelSize(R.dimen.barcode_widget_height)

                    // The bitmap is sized from fixed widget dimension resources, not from the
                    // widget's actual size on the home screen.
                    val barcodeImage =
                        BarcodeHelper.createBarcode(barcode, barcodeWidth, barcodeHeight)

                    // Calls setImageBitmap on the target ImageView by method name, which is how
                    // RemoteViews passes a bitmap across processes.
                    setBitmap(R.id.bonuscard_barcode, "setImageBitmap", barcodeImage)
                    setViewVisibility(R.id.bonuscard_barcode, View.VISIBLE)

                    setTextViewText(R.id.bonuscard_number, barcode)
                    setViewVisibility(R.id.bonuscard_number, View.VISIBLE)

                } else {
                    setViewVisibility(R.id.bonuscard_hint, View.VISIBLE)

                    // TextUtils.isEmpty treats both null and "" as logged out; any stored email
                    // means logged in without a card.
                    if (TextUtils.isEmpty(customerLoginDataRepository.getUserEmail())) {
                        setTextViewText(
                            R.id.bonuscard_hint,
                            context.getString(R.string.bonuscard_widget_logged_out)
                        )
                    } else {
                        setTextViewText(
                            R.id.bonuscard_hint,
                            context.getString(R.string.bonuscard_widget_no_card)
                        )
                    }
                }
            }

            // Each id gets its own RemoteViews, replacing whatever that widget showed before.
            appWidgetManager.updateAppWidget(appWidgetId, widget)
        }
    }

    companion object {
        /**
         * The explicit broadcast with ACTION_APPWIDGET_UPDATE reaches this provider's onUpdate
         * with the given ids; when no widgets are placed, the array is empty and nothing is
         * redrawn.
         */
        fun updateWidgets(context: Context) {
            val intent = Intent(context, BonusCardWidget::class.java)
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = appWidgetManager.getAppWidgetIds(
                ComponentName(context, BonusCardWidget::class.java)
            )
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }
    }
}
