package de.taltenex.activities

/**
 * Suspends until the session manager's load returns. The first argument is fixed to false.
 */
suspend fun LaunchActivity.loadUserProfileData() {
    // preload user profile data if user is signed in
    sessionManager.loadUserProfileData(false, customerRepository)
}
