package de.taltenex.features.search.presentation

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/**
 * Composable lambdas of the filter app bar held as singletons.
 */
internal object `ComposableSingletons$FilterActivityAppBarKt` {
    /**
     * Close icon for the filter app bar, with no content description.
     */
    val `lambda$-2111963624` : @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Close, null)
    }
}
