package de.taltenex.model.backend

import android.content.Context

import de.taltenex.MainApplication

/**
 * Resolves the [MainApplication] from the given context.
 */
class ObservableBuilderApplication2(private val context: Context) : Function0<MainApplication> {

    /**
     * Throws ClassCastException if the application context is not a MainApplication.
     */
    override fun invoke(): MainApplication = context.applicationContext as MainApplication
}
