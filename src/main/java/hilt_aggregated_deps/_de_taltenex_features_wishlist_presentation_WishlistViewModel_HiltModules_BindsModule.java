package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the WishlistViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.wishlist.presentation.WishlistViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_wishlist_presentation_WishlistViewModel_HiltModules_BindsModule {
}
