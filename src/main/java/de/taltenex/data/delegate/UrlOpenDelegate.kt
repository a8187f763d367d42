/*
 * Declares how mail, phone, external and internal URLs and web views are opened; every context and
 * activity may be null, and mail includes a footer unless told otherwise.
 */
package de.taltenex.data.delegate

import android.app.Activity
import android.content.Context
import de.taltenex.model.tracking.TrackingManager

interface UrlOpenDelegate {

    fun openMailChooser(context: Context?, mailAddress: String, withFooter: Boolean = true)

    fun openTel(context: Context?, telUrl: String)

    fun openUrlExternal(
        context: Context?,
        activity: Activity?,
        url: String,
        trackingManager: TrackingManager?
    )

    fun openUrlInternal(context: Context?, activity: Activity?, url: String)

    fun openWebView(context: Context?, url: String, title: String)
}
