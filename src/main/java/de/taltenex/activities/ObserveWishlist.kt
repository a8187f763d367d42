package de.taltenex.activities

suspend fun LaunchActivity.observeWishlistState() {
    // collect latest state from wishlist viewmodel
    wishlistViewModel.wishlistState.collect { wishlistState ->
        if (!wishlistState.isLoading) {
            // Loading states are skipped, so the badge keeps its last count.
            viewModel.wishlistBadgeCount.value = wishlistState.itemCount
        }
    }
}
