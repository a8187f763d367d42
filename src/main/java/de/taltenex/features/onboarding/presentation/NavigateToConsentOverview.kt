/*
 * Navigates to CONSENT_OVERVIEW and pops LOCATION and every entry above it off the back stack.
 */
package de.taltenex.features.onboarding.presentation

import androidx.navigation.NavHostController

fun navigateToConsentOverview(navController: NavHostController) {
    navController.navigate("CONSENT_OVERVIEW") {
        popUpTo("LOCATION") {
            inclusive = true
        }
    }
}
