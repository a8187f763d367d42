package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the WishlistViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.wishlist.presentation.WishlistViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_wishlist_presentation_WishlistViewModel_HiltModules_KeyModule {
}
