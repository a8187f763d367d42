/*
 * Separates empty from error states; only the error state is trackable.
 */
package de.taltenex.view.viewmodels

sealed class StateType(val trackable: Boolean) {

    object EmptyState : StateType(false)

    object ErrorState : StateType(true)
}
