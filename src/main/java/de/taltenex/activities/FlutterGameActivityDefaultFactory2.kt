/*
 * Hands out the activity's default ViewModelProvider.Factory, read fresh from the activity on
 * every invoke call.
 */
package de.taltenex.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class FlutterGameActivityDefaultFactory2(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory
}
