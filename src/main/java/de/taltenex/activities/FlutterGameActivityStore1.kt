/*
 * Returns the activity's ViewModelStore on each invoke, so view models live in that activity's
 * store.
 */
package de.taltenex.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class FlutterGameActivityStore1(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
