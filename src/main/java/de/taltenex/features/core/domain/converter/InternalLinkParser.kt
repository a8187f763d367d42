/*
 * Turns a link string into a LinkAction that describes what the app should open. Web links get
 * their type from the caller's converter and may gain an in-app marker parameter. tel and mailto
 * links are marked external, and any other link is read as a type:target/secondaryId scheme.
 * Color, text, tracking data, notify data and anchor are passed through unchanged.
 */
package de.taltenex.features.core.domain.converter

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.domain.data.model.LinkActionTargetInfo
import de.taltenex.features.core.domain.data.model.LinkActionType
import de.taltenex.features.themeworld.domain.model.NotifyData
import java.util.HashMap

@StabilityInferred(parameters = 1)
object InternalLinkParser {

    /**
     * Lets each caller map a type prefix such as "http" to its own LinkActionType.
     */
    fun interface LinkTypeConverter {
        fun convert(typeIdentifier: String) : LinkActionType
    }

    fun extractInformation(link : String, familyCardReq : Boolean, text : String?=null, color : HexColor?=null, trackingInfo : HashMap<String, String>?, converter : LinkTypeConverter, notifyData : NotifyData?=null, anchor: String?) : LinkAction {
        val targetInfo = LinkActionTargetInfo(color, text)
        // This is a prefix match only, so https links also take this branch and are converted with
        // the identifier "http".
        return if(link.startsWith("http")) {
            LinkAction(type = converter.convert("http"),target = appendInAppParamIfNeeded(link),secondaryId = null,notifyData = notifyData, trackingInfo = trackingInfo, linkActionTargetInfo = targetInfo, familyCardReq = familyCardReq, anchor = anchor)
        } else if(link.startsWith("tel") || link.startsWith("mailto")) {
            LinkAction(type = LinkActionType.EXTERNAL,target = link,secondaryId = null,notifyData = notifyData, trackingInfo = trackingInfo, linkActionTargetInfo = targetInfo, familyCardReq = familyCardReq, anchor = anchor)
        } else {
            try {
                // For example, "article:123/456" gives type article, target 123 and secondaryId
                // 456, while "article:123" has no secondaryId. Only the first two colon parts are
                // used, and with more than two slash parts the middle ones are dropped.
                val split = link.split(":")
                if (split.size > 1) {
                    val type = split[0]
                    val subSplit = split[1].split("/")
                    // This branch and both ERROR branches leave familyCardReq to the LinkAction
                    // default.
                    LinkAction(type = converter.convert(type),target = subSplit.first(),secondaryId = if (subSplit.size > 1) subSplit.last() else null,notifyData = notifyData, trackingInfo = trackingInfo,linkActionTargetInfo = targetInfo, anchor = anchor)
                } else {
                    // A link without any colon cannot be read as a scheme and becomes an ERROR
                    // action.
                    LinkAction(type = LinkActionType.ERROR,target = link,secondaryId = null,notifyData = notifyData, trackingInfo = trackingInfo, linkActionTargetInfo = targetInfo, anchor = anchor)
                }
            } catch (e: Exception) {
                // If the converter throws, the link falls back to an ERROR action with the in-app
                // parameter applied.
                LinkAction(type = LinkActionType.ERROR,target = appendInAppParamIfNeeded(link),secondaryId = null,notifyData = notifyData, trackingInfo = trackingInfo, linkActionTargetInfo = targetInfo, anchor = anchor)
            }
        }
    }

    private fun appendInAppParamIfNeeded(link: String): String {
        // If it's an internal link and doesn't have our in-app parameter then add it.
        if (link.contains("taltenex-family") && !link.contains("inapp")) {
            // The Uri builder chooses ? or & as needed, so a link without a query gains ?inapp=1.
            val uri = Uri.parse(link).buildUpon().appendQueryParameter("inapp", "1").build()
            return uri.toString()
        }
        return link
    }
}
