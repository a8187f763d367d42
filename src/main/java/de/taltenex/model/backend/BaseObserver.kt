/*
 * Base RxJava observer that detaches itself from an optional CompositeDisposable when the stream
 * ends and, for a RetrofitException with status above 500, opens MaintenanceActivity once.
 */
package de.taltenex.model.backend

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent

import de.taltenex.R
import de.taltenex.activities.MaintenanceActivity
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.singletons.SessionManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

abstract class BaseObserver<T : Any>(private val context: Context?, private val disposables: CompositeDisposable? = null) : DisposableObserver<T>() {

    override fun onComplete() {
        disposables?.remove(this)
    }

    /**
     * Subclasses that override onError must call super to keep both the removal and the
     * maintenance check.
     */
    override fun onError(e: Throwable) {
        disposables?.remove(this)
        // Check for maintenance or server errors above 500
        if (e is RetrofitException) {
            checkErrorScreen(e.code)
        }
    }

    fun checkErrorScreen(code: Int?) {
        // A status of 500 itself is ignored, while 502 or 503 opens the screen.
        if (code != null && code > 500) {
            if (!SessionManager.instance.inMaintenance) {
                context?.let { ctx ->
                    SessionManager.instance.inMaintenance = true
                    val intent = Intent(ctx, MaintenanceActivity::class.java)
                    intent.putExtra("ARG_MAINTENANCE", code == 503)
                    // Required because ctx may be a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ctx.startActivity(intent, ActivityOptions.makeCustomAnimation(ctx, R.anim.anim_slide_up, R.anim.anim_stay).toBundle())
                }
            }
        }
    }
}
