/*
 * Supplies the activity's default ViewModelProvider.Factory on each call, as a zero-argument
 * function returning the factory that creates view models.
 */
package de.taltenex.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class `LaunchActivity$special$$inlined$viewModels$default$13`(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
