/*
 * Navigates to FINISH and pops CONSENT_DETAILS and every entry above it off the back stack.
 */
package de.taltenex.features.onboarding.presentation

import androidx.navigation.NavHostController

fun navigateToFinishFromDetails(navController: NavHostController) {
    navController.navigate("FINISH") {
        popUpTo("CONSENT_DETAILS") {
            inclusive = true
        }
    }
}
