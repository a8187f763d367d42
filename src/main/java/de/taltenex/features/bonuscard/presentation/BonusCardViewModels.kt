/*
 * Holds factories for the family card and login view models, which default to hiltViewModel()
 * lookups that callers can replace.
 */
package de.taltenex.features.bonuscard.presentation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import de.taltenex.features.authentication.presentation.LoginViewModel
import de.taltenex.view.fragments.bonuscard.FamilyCardViewModel

data class BonusCardViewModels(
    val familyCard: @Composable () -> FamilyCardViewModel = { hiltViewModel() },
    val login: @Composable () -> LoginViewModel = { hiltViewModel() }
)
