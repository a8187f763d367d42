/*
 * Holds the content, styling and optional button of an error state row; its view type comes from
 * the type argument, so one class can serve several row layouts.
 */
package de.taltenex.view.viewmodels

import android.view.View
import de.taltenex.model.adapter.AdapterConstants

class ErrorStateHalfVM(
    var colorRes: Int?,
    var imageRes: Int?,
    var textStyle: Int?,
    var headline: String?,
    var copy: String?,
    var copyOffline: String?,
    var headerInfo: String?,
    var clickListener: View.OnClickListener? = null,
    var overrideTextColor: Int? = null,
    val errorCase: ErrorCase? = null,
    val buttonText: String? = null,
    val buttonIcon: Int? = null,
    val type: Int = AdapterConstants.HALF_SCREEN_WITH_ADDITIONAL_CONTENT
) : ViewType {
    override val viewType: Int get() = type
    override val groupId: Int? get() = null

    /**
     * Not a constructor parameter, so it always starts at 0f and can only be set afterwards.
     */
    var paddingTop: Float = 0f
}
