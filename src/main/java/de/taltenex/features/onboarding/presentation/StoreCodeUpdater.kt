/*
 * Exposes the view model's updateStoreCode as a plain (Stores) -> Unit callback.
 */
package de.taltenex.features.onboarding.presentation

import de.taltenex.features.core.common.Stores

fun storeCodeUpdater(
    onBoardingViewModel: OnBoardingViewModel,
): (Stores) -> Unit {
    return onBoardingViewModel::updateStoreCode
}
