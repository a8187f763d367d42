/*
 * Groups tracking callbacks as replaceable lambdas, each defaulting to a no-op, so callers pass
 * only the events they actually report.
 */
package de.taltenex.features.bonuscard.presentation

data class BonusCardTracker(
    val trackAuthView: () -> Unit = {},
    val trackSwitchView: () -> Unit = {},
    val trackAddView: () -> Unit = {},
    val trackAddDigitalView: () -> Unit = {},
    val trackLoginView: () -> Unit = {},
    val trackForgotPasswordView: () -> Unit = {},
    val trackAddCardClick: () -> Unit = {},
    val trackCreateDigitalClick: () -> Unit = {},
    val sendFamilyCardActivationEvent: () -> Unit = {},
)
