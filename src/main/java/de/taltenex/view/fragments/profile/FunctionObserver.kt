/*
 * Wraps a one-argument function as a LiveData Observer whose equality and hash follow the wrapped
 * function.
 */
package de.taltenex.view.fragments.profile

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
  private val function: Function1<T, Unit>,
) : Observer<T>, FunctionAdapter {
  /**
   * Any Observer that is also a FunctionAdapter with an equal delegate matches, so a fresh wrapper
   * for the same function compares equal.
   */
  override fun equals(other: Any?): Boolean = (other is Observer<*>) && (other is FunctionAdapter) && getFunctionDelegate() == other.getFunctionDelegate()

  override fun getFunctionDelegate(): Function<*> = this.function

  /**
   * Hashes the delegate, matching equals.
   */
  override fun hashCode(): Int = getFunctionDelegate().hashCode()

  override fun onChanged(t: T) {
    return function.invoke(t)
  }
}
