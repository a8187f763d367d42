package de.taltenex.system

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.activities.ModalActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** Job 7: a product's image opens full screen and closes again. */
@RunWith(AppTestRunner::class)
class ImageViewerTest {
    @Test
    fun productImageOpensTheViewerWhichCloses() {
        Ui.start("https://www.de.shop.example/p/1001-01")
        Ui.waitFor("the product") { Ui.screen() == "ChildStackFragmentSearch/ProductDetailFragment" }
        val product = Ui.launch.supportFragmentManager.findFragmentByTag("ChildStackFragmentSearch")!!.childFragmentManager.fragments.last()
        Ui.waitFor("Basic T-Shirt in Weiß, Bild 1 von 3")
        Ui.tap("Basic T-Shirt in Weiß, Bild 1 von 3")
        Ui.waitFor("the viewer") { product.childFragmentManager.findFragmentByTag("ImageViewerDialogFragment") != null }
        Ui.tap("close full screen image view")
        Ui.waitFor("the viewer to close") { product.childFragmentManager.findFragmentByTag("ImageViewerDialogFragment") == null }
    }

    @Test
    fun aViewerThatAndroidRecreatesCloses() {
        // a product linked from a shop page opens in the modal screen, whose fragments Android recreates
        Ui.start()
        Ui.open("https://www.de.shop.example/agb")
        Ui.bridge("""{"type":"openUrl","data":{"url":"https://www.de.shop.example/p/1001-01","isInvoice":false}}""")
        Ui.waitFor("Basic T-Shirt in Weiß, Bild 1 von 3")
        Ui.tap("Basic T-Shirt in Weiß, Bild 1 von 3")
        Ui.waitFor("the viewer") { viewer() != null }
        // a rotation: the viewer comes back without the images and callbacks it was given
        AppRunner.recreate(AppRunner.stack.last { it.get() is ModalActivity })
        Ui.follow()
        assertNull(viewer())
    }

    /** The image viewer under [fm], at any depth. */
    private fun viewer(fm: FragmentManager = (AppRunner.top as FragmentActivity).supportFragmentManager): Fragment? =
        fm.findFragmentByTag("ImageViewerDialogFragment") ?: fm.fragments.filter { it.isAdded }.firstNotNullOfOrNull { viewer(it.childFragmentManager) }
}
