/*
 * Carries the colours, image, texts, click handler and button for an error or empty-state item;
 * the adapter view type comes from the constructor's type and defaults to the fullscreen error
 * state.
 */
package de.taltenex.view.viewmodels

import android.view.View
import de.taltenex.model.adapter.AdapterConstants

class ErrorStateVM(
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
    val type: Int = AdapterConstants.FULLSCREEN_ERROR_STATE,
    val stateType: StateType = StateType.ErrorState
) : ViewType {

    /**
     * Declared outside the constructor, so it is never an argument: it starts false and must be
     * set after creation.
     */
    var isProductNotFound = false

    override val groupId: Int?
        get() = null
    /**
     * Returns the stored type, so one class can serve several layouts.
     */
    override val viewType: Int
        get() = type

}
