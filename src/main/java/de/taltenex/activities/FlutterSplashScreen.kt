package de.taltenex.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import de.taltenex.view.views.GameLoadingView
import io.flutter.embedding.android.SplashScreen

/**
 * Flutter splash screen that shows a [GameLoadingView] while Flutter is loading.
 */
class FlutterSplashScreen : SplashScreen {

    /**
     * Kept so transitionToFlutter removes the same view that createSplashView returned.
     */
    private var loadingView: GameLoadingView? = null

    /**
     * Creates the [GameLoadingView] shown as splash view and keeps a reference to it.
     */
    override fun createSplashView(context: Context, savedInstanceState: Bundle?): View = GameLoadingView(context).also { loadingView = it }

    /**
     * Removes the loading view from its parent.
     */
    override fun transitionToFlutter(onTransitionComplete: Runnable) {
        (loadingView?.parent as? ViewGroup)?.removeView(loadingView)
        onTransitionComplete.run()
    }
}
