package de.taltenex.features.a11y.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView

/**
 * Kündigt [message] für TalkBack an, sobald der Composable angezeigt wird
 * und jedes Mal, wenn sich [key] ändert.
 */
@Composable
fun AnnounceOnShow(
    key: String,
    message: String,
) {
    val view = LocalView.current
    // Keyed on key alone, so a changed message with an unchanged key is not announced again.
    LaunchedEffect(key) {
        view.announceForAccessibility(message)
    }
}
