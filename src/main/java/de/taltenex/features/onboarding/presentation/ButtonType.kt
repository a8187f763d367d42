/*
 * Lists the button kinds the onboarding screens react to.
 */
package de.taltenex.features.onboarding.presentation

enum class ButtonType {
    NEXT,
    MANUAL_CONSENT,
    NECESSARY_CONSENT
}
