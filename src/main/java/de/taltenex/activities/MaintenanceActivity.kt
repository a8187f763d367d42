/*
 * Shows a Compose maintenance screen and closes itself once the injected handler reports that
 * maintenance is no longer active. onCreate records a bad-event time and passes MaintenanceRoot
 * the debug flag, the bonus card, the selected environment position and three callbacks: switching
 * environment, opening a link in a web view, and exiting to LaunchActivity. Each onResume restarts
 * collection of the maintenance-mode flow and cancels any earlier job first.
 */
package de.taltenex.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.data.delegate.UrlOpenDelegate
import de.taltenex.data.delegate.UrlOpenDelegateImpl
import de.taltenex.features.core.common.MaintenanceHandler
import de.taltenex.features.maintenance.presentation.MaintenanceRoot
import de.taltenex.model.singletons.BadEventManager
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.utils.UrlUtils
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.specification.BuildConfigSpecification
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MaintenanceActivity :
  Hilt_MaintenanceActivity(),
  UrlOpenDelegate by UrlOpenDelegateImpl() {

  companion object {
    const val ARG_MAINTENANCE = "ARG_MAINTENANCE"
  }

  @Inject
  lateinit var maintenanceHandler: MaintenanceHandler

  @Inject
  lateinit var sessionManager: SessionManager

  private var maintenanceModeJob: Job? = null

  private fun exitToLaunch() {
    val intent = Intent(applicationContext, LaunchActivity::class.java)
    // CLEAR_TOP removes the activities above an existing LaunchActivity instead of stacking a new
    // one on top.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    intent.putExtra("EXIT", true)
    startActivity(intent)
    finish()
  }

  private fun observeMaintenanceMode() {
    // Cancelling first stops repeated onResume calls from stacking collectors, and lifecycleScope
    // also cancels the job when the activity is destroyed.
    maintenanceModeJob?.cancel()
    maintenanceModeJob = lifecycleScope.launch {
      maintenanceHandler.maintenanceMode.collect { isMaintenanceActive ->
        if (!isMaintenanceActive) {
          // Only a false value closes the screen, and true values leave it open.
          finish()
        }
      }
    }
  }

  /**
   * Passes the chosen position and the session to UrlUtils with a callback that shuts the app
   * down, and returns UrlUtils' Boolean result unchanged to MaintenanceRoot.
   */
  private fun switchEnvironment(selectedEnvironmentPosition: Int): Boolean =
    UrlUtils.switchEnvironment(this, selectedEnvironmentPosition, sessionManager) {
      Utils.shutDownApp(this)
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Runs on every creation, so a recreation after a configuration change records the time again.
    BadEventManager.getInstance().saveBadEventTime()
    setContent {
      MaintenanceRoot(
        BuildConfigSpecification.isDebug(),
        sessionManager.bonusCard,
        UrlUtils.getSelectedEnvironmentPosition(this),
        ::switchEnvironment,
        onLinkClick = { url -> this.openWebView(this, url, "") },
        ::exitToLaunch
      )
    }
  }

  override fun onResume() {
    super.onResume()

    observeMaintenanceMode()
  }
}
