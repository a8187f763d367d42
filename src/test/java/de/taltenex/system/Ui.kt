package de.taltenex.system

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import de.taltenex.AppRunner
import de.taltenex.activities.LaunchActivity
import de.taltenex.activities.StartActivity
import de.taltenex.view.fragments.ChildStackFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/**
 * The system tests' hands: starts the app as a returning user, reads and taps what the app's
 * windows show (activities, dialogs), and does Android's part for scheduled jobs.
 */
internal object Ui {
    /** The intents the app started since [start], also those for other apps. */
    val started get() = AppRunner.started

    val launch: LaunchActivity get() = AppRunner.stack.map { it.get() }.filterIsInstance<LaunchActivity>().last()

    /**
     * A fresh shop and a returning user's app in a new process, started from the launcher, or
     * with [uri]; exact alarms are allowed.
     */
    fun start(uri: String? = null) {
        AppRunner.fresh()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        open(uri)
    }

    /** Android hands StartActivity the launcher intent, or [uri] as a link (the app may run). */
    fun open(uri: String?) {
        val intent = if (uri == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER) else Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        Robolectric.buildActivity(StartActivity::class.java, intent.setClass(AppRunner.app, StartActivity::class.java)).setup()
        follow()
    }

    fun follow() = AppRunner.follow()

    /** Follows the app until [condition] holds, or fails after 20 s. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what; screen: ${texts()} in ${AppRunner.stack.map { it.get().javaClass.simpleName }} after $started"
            }
            follow()
        }
    }

    /** The shown tab of the shell and its top screen, e.g. "ChildStackFragmentSearch/ProductDetailFragment". */
    fun screen(): String {
        val tab = launch.supportFragmentManager.fragments.filterIsInstance<ChildStackFragment>().single { !it.isHidden }
        return tab.tag + "/" + tab.childFragmentManager.fragments.last().javaClass.simpleName
    }

    /** This test's windows on screen, the newest last. */
    private fun windows(): List<View> = AppRunner.windows()

    private fun views(view: View, out: MutableList<View>) {
        if (view.visibility != View.VISIBLE) return
        out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
    }

    /** Every text of the windows: text views, Compose texts and content descriptions. */
    fun texts(): List<String> = windows().flatMap { w ->
        views(w).mapNotNull { (it as? TextView)?.text?.toString()?.takeIf(String::isNotBlank) } + AppRunner.nodes(w).flatMap(AppRunner::labels)
    }

    fun waitFor(text: String) {
        waitFor("'$text' on screen") { texts().any { it.contains(text) } }
    }

    private fun views(w: View) = mutableListOf<View>().also { views(w, it) }

    /**
     * Scrolls the lists down until an element labelled [text] (or, unless [exact], a label starting
     * with it) shows in the newest window showing it; returns its tap.
     */
    private fun scrollTo(text: String, exact: Boolean): () -> Unit {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            val node = windows().reversed().firstNotNullOfOrNull { w ->
                AppRunner.nodes(w).firstOrNull { n -> AppRunner.labels(n).any { it == text || !exact && it.startsWith(text) } }
            }
            val view = windows().reversed().firstNotNullOfOrNull { w -> views(w).firstOrNull { (it as? TextView)?.text?.toString() == text } }
            if (node != null) {
                val clickable = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
                return { checkNotNull(clickable) { "'$text' is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke() }
            }
            if (view != null) return { generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick() }
            windows().flatMap { w -> views(w).filter { it.canScrollVertically(1) } }.forEach { it.scrollBy(0, 600) }
            windows().flatMap { w -> AppRunner.nodes(w).filter { SemanticsActions.ScrollBy in it.config } }
                .forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, 600f) }
            follow()
        }
        error("no '$text' on screen: ${texts()}")
    }

    /** Scrolls the lists down until [text] shows. */
    fun show(text: String) {
        scrollTo(text, exact = true)
    }

    /** Taps the first element labelled [text] (or, unless [exact], starting with it), then follows what it started. */
    fun tap(text: String, exact: Boolean = true) {
        scrollTo(text, exact)()
        follow()
    }

    /** The web view of the newest window, hidden until its page loaded (Robolectric's web view loads nothing). */
    fun webView(): WebView {
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        waitFor("a web page") { windows().any { find(it) != null } }
        return windows().reversed().firstNotNullOf { find(it) }
    }

    /** The shop's page calls the app's JS bridge, as its pages do: EFBridge.call(json). */
    fun bridge(json: String) {
        val bridge = shadowOf(webView()).getJavascriptInterface("EFBridge")
        bridge.javaClass.getMethod("call", String::class.java).invoke(bridge, json)
        follow()
    }

    /** The job scheduler's part: runs the app's pending jobs (the reminder services) once. */
    fun runJobs() {
        val scheduler = AppRunner.app.getSystemService(JobScheduler::class.java)
        for (job in scheduler.allPendingJobs) {
            scheduler.cancel(job.id)
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(job.service.className) as Class<JobService>).create().get()
            val params = JobParameters::class.java.constructors.single { it.parameterCount == 13 }
                .newInstance(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null) as JobParameters
            service.onStartJob(params)
        }
        follow()
    }
}
