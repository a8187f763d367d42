/*
 * Picks one of three views from CategoryState: a loader while loading, an error view with a reload
 * action while hasError is set, and otherwise the category list. Loading is checked first, so a
 * state with both flags set shows only the loader.
 */
package de.taltenex.features.product_categories.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.taltenex.domain.category.usecase.CategoryViewModel
import de.taltenex.features.errorcase.presentation.NoDataErrorCase
import de.taltenex.model.singletons.BadEventManager
import de.taltenex.presentation.components.Loader
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite
import java.util.HashMap

@Composable
internal fun ProductCategoriesScreen(
    modifier: Modifier,
    state: CategoryViewModel.CategoryState,
    onEvent: (CategoryViewModel.Event) -> Unit,
    onPageView: (HashMap<String, Any>) -> Unit,
) {
    if (state.isLoading) {
        Loader(modifier = modifier)
        return
    }
    if (state.hasError) {
        // This runs on every composition that sees the error state, not just once per error.
        BadEventManager.getInstance().saveBadEventTime()
        NoDataErrorCase(color = taltenexBlue, onReload = { onEvent(CategoryViewModel.Event.Reload) })
        return
    }
    val modifierLazyColumn = modifier.background(color = taltenexWhite)
    LazyColumn(modifier = modifierLazyColumn) {
        item {
            // The whole tree sits in one LazyColumn item, so it scrolls as a single block; the
            // trailing lambda passes state.trackingData to onPageView whenever CategoriesWidget
            // calls it.
            CategoriesWidget(state.categories, 24f, onEvent) {
                onPageView(state.trackingData)
            }
            HorizontalDivider(modifier = Modifier, thickness = 1.dp, color = taltenexGrey)
        }
    }
}
