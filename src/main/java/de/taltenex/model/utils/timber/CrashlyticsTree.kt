/*
 * Forwards INFO-and-above Timber logs to Crashlytics. Plain messages become log lines, and real
 * throwables are recorded as exceptions. Ignorable network errors are downgraded to a log line
 * plus a tagged non-fatal report.
 */
package de.taltenex.model.utils.timber

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.taltenex.common.isIgnorableNetworkError
import de.taltenex.domain.logger.FirebaseCrashlyticsLogger
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority >= Log.INFO) {
            try {
                if (t == null) {
                    FirebaseCrashlytics.getInstance().log("$priority / $tag / $message")
                } else if (!t.isIgnorableNetworkError()) {
                    FirebaseCrashlytics.getInstance().recordException(t)
                } else {
                    FirebaseCrashlytics.getInstance().log("$priority / $tag / $message")
                    (t as? Exception)?.let {
                        FirebaseCrashlyticsLogger.logAsNonFatal(it, "IgnorableNetworkError")
                    }
                }
            } catch (e: Error) {
                if (e is ExceptionInInitializerError ||
                    e is NoClassDefFoundError
                ) {
                    Timber.w(e, "crashlytics not ready")
                } else throw e
            }
        }
    }
}
