package de.taltenex.shopping

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.taltenex.AppRunner
import de.taltenex.activities.LaunchActivity
import de.taltenex.model.singletons.SessionManager
import org.robolectric.Shadows.shadowOf

/**
 * A shopper's hands for the shopping tests: starts the app, logs in through the app's session,
 * reads every window on screen (activities, dialogs, bottom sheets) and taps what it shows.
 */
internal object Shopper {
    /** The tab screen (the newest one, after a deeplink started the app again). */
    val launch: LaunchActivity get() = AppRunner.stack.map { it.get() }.filterIsInstance<LaunchActivity>().last()

    /** A fresh shop and a returning user's app in a new process, started from the launcher, its guest session ready. */
    fun start(): LaunchActivity {
        AppRunner.fresh()
        AppRunner.launch()
        AppRunner.waitFor(what = "guest session") { launch.sessionManager.isReady }
        AppRunner.settle(1000)
        return launch
    }

    /** Android hands the app a link (push, mail, web page). */
    fun open(uri: String) {
        AppRunner.launch(uri)
        AppRunner.settle(2000)
        AppRunner.followStarted()
    }

    /** Logs in through the app's SessionManager, as the login screen does. */
    fun login(email: String, password: String) {
        launch.sessionManager.login(email, password) {}
        AppRunner.waitFor(what = "login of $email") { launch.sessionManager.isLoggedInAsUser }
        AppRunner.settle(1500)
    }

    /** The activity-scoped view model the app's screens share (cart, wishlist). */
    fun <T : ViewModel> viewModel(cls: Class<T>): T = ViewModelProvider(launch)[cls]

    private fun windows(): List<View> = AppRunner.windows()

    /** The web view of the top screen (shown or still loading). */
    fun webView(): WebView? = windows().reversed().firstNotNullOfOrNull { w -> AppRunner.findView(w, hidden = true) { it is WebView } } as WebView?

    /** The web engine's part: the page finished loading (Robolectric's web view loads nothing). */
    fun pageLoaded(web: WebView) {
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        AppRunner.settle(1000)
    }

    /** The page calls the app's JS bridge, as the shop's web pages do: EFBridge.call(json). */
    fun bridge(web: WebView, json: String) {
        val bridge = shadowOf(web).getJavascriptInterface("EFBridge")
        bridge.javaClass.getMethod("call", String::class.java).invoke(bridge, json)
        AppRunner.settle(2000)
    }

    fun texts(): List<String> = AppRunner.texts()

    fun shows(text: String) = texts().any { it.contains(text) }

    /** Waits for [text] on screen. */
    fun waitFor(text: String, millis: Long = 15000) =
        AppRunner.waitFor(millis, "'$text' on screen") { AppRunner.relayout(); shows(text) }

    /** Waits for a message that hides itself after a while (a snackbar), with the clock held. */
    fun waitForMessage(text: String) {
        val end = System.currentTimeMillis() + 15000
        while (!shows(text)) {
            check(System.currentTimeMillis() < end) { "no message '$text'; screen: ${texts()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The Compose node labelled [text] in the newest window showing one. */
    private fun node(text: String, exact: Boolean) = windows().reversed().firstNotNullOfOrNull { w ->
        AppRunner.nodes(w).firstOrNull { n -> AppRunner.labels(n).any { if (exact) it == text else it.contains(text) } }
    }

    /** The text view showing [text] in the newest window showing one. */
    private fun view(text: String) = windows().reversed().firstNotNullOfOrNull { AppRunner.findView(it) { v -> (v as? TextView)?.text?.toString() == text } }

    /**
     * Lays out what changed, waits for the element labelled [text] (text or content description; the first one in the
     * newest window showing it) and taps it, then creates the activities it started unless [follow] is false; [settle]
     * false leaves the clock where it is (and lays out nothing) while the element shows.
     */
    fun tap(text: String, exact: Boolean = true, follow: Boolean = true, settle: Boolean = true) {
        if (settle) {
            AppRunner.relayout()
            AppRunner.settle(200)
        }
        if (node(text, exact) == null && view(text) == null) {
            AppRunner.waitFor(what = "'$text' to tap in ${AppRunner.stack.map { it.get().javaClass.simpleName }}") {
                AppRunner.relayout()
                node(text, exact) != null || view(text) != null
            }
        }
        val node = node(text, exact)
        if (node == null) {
            generateSequence(view(text)) { it.parent as? View }.first { it.isClickable }.performClick()
        } else {
            val clickable = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
                ?: error("'$text' is not clickable")
            clickable.config[SemanticsActions.OnClick].action!!.invoke()
        }
        if (!settle) return
        AppRunner.settle(1500)
        if (follow) AppRunner.followStarted()
    }
}
