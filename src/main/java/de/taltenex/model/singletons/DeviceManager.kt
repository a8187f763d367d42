package de.taltenex.model.singletons

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.appbar.AppBarLayout
import de.taltenex.R

/**
 * A singleton utility class for managing device-specific information and state.
 *
 * This class is responsible for tracking values like the status bar height or window insets,
 * which are needed for correctly positioning UI elements like overlays.
 *
 * This class needs to be instantiated by calling createInstance(context).
 * Then you can reach the data anywhere with getInstance().
 *
 * @property statusBarHeight The measured height of the status bar in pixels.
 * @property windowInset The top system window inset in pixels.
 * @property appContext The application context.
 * @property currentTransitionUrl The URL of the current transition.
 */
@StabilityInferred(parameters = 0)
class DeviceManager private constructor(context: Context) {
    // Load Apps ApplicationContext
    private val appContext = context.applicationContext

    fun findView(root: View?, @IdRes viewId: Int, @IdRes containerId: Int = R.id.appbar): View? {
        // The container is searched first. With the default app bar id, viewId is never searched.
        var result = root?.findViewById<View>(containerId)
        if (result == null && containerId != R.id.appbar) result = root?.findViewById(viewId)
        // When nothing was found and root has a View parent, root itself is returned instead of
        // null.
        if (result == null && root?.parent != null && root.parent is View) return root
        return result
    }

    /**
     * For an attached AppBarLayout the overlay goes into the parent's second child when that is a
     * ViewGroup, otherwise into the parent.
     */
    fun getRootViewForOverlay(root: View?): ViewGroup? = when {
        root != null
                && root.parent != null
                && root.parent is ViewGroup
                && root is AppBarLayout ->
            (root.parent as ViewGroup).let {
                when {
                    it.childCount > 1 && it.getChildAt(1) is ViewGroup -> it.getChildAt(1) as ViewGroup
                    else -> it
                }
            }

        root is ViewGroup -> root
        else -> null
    }

    /**
     * Both stay 0 until set. getTopInset prefers windowInset when it is positive: windowInset 0
     * and statusBarHeight 63 give 63.
     */
    var statusBarHeight: Int = 0
    var windowInset: Int = 0
    /**
     * Returns the top inset (status bar).
     */
    fun getTopInset(): Int = windowInset.takeIf { it > 0 } ?: statusBarHeight

    var currentTransitionUrl: String? = null

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var sInstance: DeviceManager? = null

        /**
         * Returns the singleton instance of DeviceManager. This method is Thread safe.
         * @return DeviceManager with the given context.
         */
        @Synchronized
        fun getInstance(): DeviceManager = sInstance!!

        /**
         * Only the first call creates the instance. getInstance throws NullPointerException before
         * it.
         */
        internal fun createInstance(context: Context) {
            if (sInstance == null) {
                val appContext = context.applicationContext
                sInstance = DeviceManager(appContext)
            }
        }
    }
}
