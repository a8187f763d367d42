package de.taltenex.view.fragments

/** Collects the product flow of the fragment's product view model. */
public class ObserveProductStateCollect(
    private val fragment: ProductDetailFragment,
) {
    /**
     * Suspends until the product flow completes or the calling coroutine is cancelled.
     */
    public suspend fun collectProduct() {
        fragment.productViewModel.product.collect(ProductDetailCollector(fragment))
    }
}
