/*
 * Waits for a running login to finish, then runs the callback; if the await throws, the callback
 * is skipped.
 */
package de.taltenex.model.singletons

import kotlinx.coroutines.Deferred

internal suspend fun awaitLoginCompletion(
  existing: Deferred<Unit>,
  afterSuccessfulLogin: () -> Unit,
) {
  existing.await()
  afterSuccessfulLogin()
}
