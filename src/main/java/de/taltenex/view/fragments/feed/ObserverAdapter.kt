/*
 * Wraps a Kotlin function as a LiveData Observer, forwarding each change to it, and uses that
 * function as the adapter's identity.
 */
package de.taltenex.view.fragments.feed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** [Observer] that delegates change events to a [Function1]. */
private class ObserverAdapter<T>(private val function: Function1<T?, Unit>) :
    Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equal only to another function-backed observer with an equal delegate; hashCode uses the
        // same delegate so the two stay consistent.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
