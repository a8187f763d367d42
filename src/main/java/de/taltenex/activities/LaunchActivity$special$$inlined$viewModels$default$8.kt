/*
 * Returns the activity's ViewModelStore each time it is invoked, as a zero-argument function with
 * no state of its own.
 */
package de.taltenex.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class `LaunchActivity$special$$inlined$viewModels$default$8`(private val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
