/*
 * Declares the operations for turning URLs and Deeplink models into screen navigation. They open
 * theme worlds, profiles, product lists and store details, given a Context. The clearStack,
 * fragmentTag and stack parameters choose which child stack receives the screen and whether that
 * stack is reset first.
 */
package de.taltenex.data.delegate

import android.content.Context
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.storefinder.domain.data.model.StoreDetail
import de.taltenex.view.fragments.ChildStackFragment

interface DeeplinkHandlerInterface {
    fun handlePseudoUrl(context: Context, url: String, fragmentTag: String)
    fun findDeeplink(context: Context, url: String, clearStack: Boolean, fragmentTag: String?)
    /**
     * Callers that omit the trailing arguments get no fragment tag and both afterLogin and
     * withSession set to false.
     */
    fun executeBffDeeplink(
        context: Context, deeplink: Deeplink, clearStack: Boolean, fragmentTag: String? = null,
        afterLogin: Boolean = false, withSession: Boolean = false
    )

    fun openThemeWorld(context: Context, deeplink: Deeplink, fragmentTag: String)
    fun openProfile(context: Context, deeplink: Deeplink, clearStack: Boolean)
    fun openProfileTarget(
        context: Context,
        stack: ChildStackFragment,
        deeplink: Deeplink,
        clearStack: Boolean,
        ignoreSwitch: Boolean = false
    )

    fun openProductList(context: Context, deeplink: Deeplink, fragmentTag: String)

    fun openStoreDetailsPage(context: Context, storeCode: String, storeDetail: StoreDetail?)
}
