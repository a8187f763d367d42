/*
 * Adapts a Kotlin function to an androidx Observer, so each value given to onChanged goes straight
 * to the wrapped function.
 */
package de.taltenex.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class `LaunchActivity$sam$androidx_lifecycle_Observer$0`(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    /**
     * Equal only to another Observer that is also a FunctionAdapter wrapping an equal function,
     * which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Observer<*> -> other is FunctionAdapter && functionDelegate == other.functionDelegate
            else -> false
        }
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: Any?) = function.invoke(value)
}
