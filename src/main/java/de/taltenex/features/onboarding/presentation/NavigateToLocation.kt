/*
 * Navigates to LOCATION and pops PUSH and every entry above it off the back stack.
 */
package de.taltenex.features.onboarding.presentation

import androidx.navigation.NavHostController

fun navigateToLocation(navController: NavHostController) {
    navController.navigate("LOCATION") {
        popUpTo("PUSH") {
            inclusive = true
        }
    }
}
