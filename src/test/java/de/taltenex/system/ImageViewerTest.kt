/*
 * Opens a product link and taps the product's first image. Checks that a viewer dialog is added to
 * the product fragment and removed again by its close button.
 */
package de.taltenex.system

import de.taltenex.AppTestRunner
import org.junit.Test
import org.junit.runner.RunWith

/** Job 7: a product's image opens full screen and closes again. */
@RunWith(AppTestRunner::class)
class ImageViewerTest {
    @Test
    fun productImageOpensTheViewerWhichCloses() {
        Ui.start("https://www.de.shop.example/p/1001-01")
        Ui.waitFor("the product") { Ui.screen() == "ChildStackFragmentSearch/ProductDetailFragment" }
        // The product fragment is the last child of the search tab's stack. The viewer is looked
        // up by its tag among that fragment's children.
        val product = Ui.launch.supportFragmentManager.findFragmentByTag("ChildStackFragmentSearch")!!.childFragmentManager.fragments.last()
        Ui.waitFor("Basic T-Shirt in Weiß, Bild 1 von 3")
        Ui.tap("Basic T-Shirt in Weiß, Bild 1 von 3")
        Ui.waitFor("the viewer") { product.childFragmentManager.findFragmentByTag("ImageViewerDialogFragment") != null }
        Ui.tap("close full screen image view")
        Ui.waitFor("the viewer to close") { product.childFragmentManager.findFragmentByTag("ImageViewerDialogFragment") == null }
    }
}
