package de.taltenex.activities

suspend fun LaunchActivity.observeCartState() {
    // collect latest state from cart viewmodel
    cartViewModel.state.collect { cartState ->
        if (!cartState.isLoading) {
            // Loading states are skipped, so the badge keeps its last count.
            viewModel.cartBadgeCount.value = cartState.itemCount
        }
    }
}
