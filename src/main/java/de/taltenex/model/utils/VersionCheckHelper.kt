package de.taltenex.model.utils

import android.app.Activity
import android.content.Intent
import de.taltenex.activities.ForceUpdateActivity
import de.taltenex.model.backend.BaseObserver
import de.taltenex.model.backend.ObservableBuilder
import io.reactivex.disposables.CompositeDisposable

object VersionCheckHelper {

    /** Checks for an update. [updateAvailable] gets called if an update is available but not mandatory, it is the caller's responsibility to handle the different user behaviour.
     * If an update is mandatory, the user will be redirected to the force update screen. **/
    fun checkUpdate(activity: Activity?, disposables: CompositeDisposable, updateAvailable: () -> Unit) {
        // With a null activity, no request is made and no callback ever runs.
        activity?.let {
            // Adding the subscription to disposables lets the caller cancel the check by clearing
            // them.
            disposables.add(
                ObservableBuilder.getInstance(it.applicationContext)
                .getVersion()
                .subscribeWith(getVersionObserver(activity, disposables, updateAvailable))
            )
        }
    }

    private fun getVersionObserver(activity: Activity?, disposables: CompositeDisposable, updateAvailable: () -> Unit) : BaseObserver<VersionCheck> {
        return object : BaseObserver<VersionCheck>(activity?.applicationContext, disposables) {
            override fun onNext(result: VersionCheck) {
                when(result) {
                    VersionCheck.UPDATE_MANDATORY -> {
                        // redirect to the mandatory update screen
                        activity?.let {
                            val intent = Intent(it, ForceUpdateActivity::class.java)
                            it.startActivity(intent)
                            // Finishing the current activity leaves the force-update screen on top
                            // instead of the screen that ran the check.
                            it.finish()
                        }
                    }
                    // This runs only for optional updates. Mandatory ones redirect instead of
                    // calling it.
                    VersionCheck.UPDATE_AVAILABLE -> updateAvailable()
                    VersionCheck.NO_UPDATE -> { } // [no-op]
                }
            }
        }
    }
}
