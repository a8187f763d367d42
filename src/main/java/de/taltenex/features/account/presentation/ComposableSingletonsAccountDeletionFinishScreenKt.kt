/*
 * Keeps one shared composable lambda that draws the top app bar shown after an account deletion
 * succeeds. The same instance is reused instead of being built again on each composition.
 */
package de.taltenex.features.account.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import de.taltenex.R
import de.taltenex.presentation.components.TaltenexTopAppBar
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor

object `ComposableSingletons$AccountDeletionFinishScreenKt` {
    /**
     * The number is the lambda's key, and false is passed as its tracked flag.
     */
    internal val `lambda$_1749683482` =
        composableLambdaInstance(
            -1749683482,
            false,
            @Composable {
                TaltenexTopAppBar(
                    stringResource(id = R.string.profile_management_account_delete_success),
                    taltenexYellow,
                    contentColor = taltenexYellowForeColor
                )
            }
        )
}
