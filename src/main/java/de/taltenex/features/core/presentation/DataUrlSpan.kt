/*
 * URL span that hands clicks to an app listener as an EfLinkAction instead of opening the URL, and
 * draws links in the surrounding text colour.
 */
package de.taltenex.features.core.presentation

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import de.taltenex.features.themeworld.listener.ActionTouchListener
import de.taltenex.features.themeworld.listener.EfLinkAction

class DataUrlSpan(
    val text: String,
    val dataTrackingInfo: String?,
    url: String,
    val onTouchListener: ActionTouchListener?,
    val dataFamilyCardReq: Boolean?,
    val anchor: String?,
) : URLSpan(url) {

    /**
     * If onTouchListener is null, a click has no effect.
     */
    override fun onClick(widget: View) {
        onTouchListener?.onActionHandle(
            EfLinkAction(text, url, dataTrackingInfo, dataFamilyCardReq, anchor)
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.underlineColor = ds.color
        // The base class sets the text colour from linkColor, so copying the current colour here
        // keeps link text unchanged.
        ds.linkColor = ds.color
        ds.underlineThickness = 3f
        super.updateDrawState(ds)
    }
}
