package de.taltenex.features.onboarding.presentation

import androidx.navigation.NavHostController

/**
 * Because inclusive is true, CONSENT_OVERVIEW itself leaves the back stack, so Back cannot return
 * to it.
 */
fun navigateToFinishFromOverview(navController: NavHostController) {
    navController.navigate("FINISH") {
        popUpTo("CONSENT_OVERVIEW") {
            inclusive = true
        }
    }
}
