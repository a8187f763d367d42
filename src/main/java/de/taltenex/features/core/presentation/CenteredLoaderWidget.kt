/*
 * Draws the given content full-size and, while loading is true, lays a half-transparent white
 * layer with a centered Loader on top of it.
 */
package de.taltenex.features.core.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import de.taltenex.presentation.components.Loader
import de.taltenex.presentation.theme.taltenexWhite

@Composable
fun CenteredLoaderWidget(loading: Boolean, content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        content()
        // The overlay is emitted after content, so the Box stacks it above that content and the
        // full-size tint dims everything beneath it.
        if (loading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(taltenexWhite.copy(alpha = .5f)),
                contentAlignment = Alignment.Center
            ) {
                Loader()
            }
        }
    }
}
