/*
 * Reacts to share results for the product screen. A success enables the share item and opens a
 * plain-text share chooser carrying the shared data's text; an error enables the item and shows an
 * error snackbar. Other resource states are ignored.
 */
package de.taltenex.view.fragments

import android.view.MenuItem
import androidx.core.app.ShareCompat
import de.taltenex.R
import de.taltenex.common.Resource
import de.taltenex.features.share.domain.model.ProductShare
import de.taltenex.model.utils.Utils
import de.taltenex.view.views.SnackBar

/** Handles the share resources emitted for the share menu item. */
public class ShareItemResourceHandler(
    private val shareItem: MenuItem?,
    private val fragment: ProductDetailFragment,
) {
    public suspend fun emit(resource: Resource<ProductShare>) {
        when(resource) {
            is Resource.Success -> {
                // Both success and error enable the item and rerun setupMenuItem on it; a null
                // item skips both.
                shareItem?.isEnabled = true
                shareItem?.apply(fragment::setupMenuItem)
                // A null payload or a detached fragment skips the chooser.
                resource.data?.let {
                    fragment.activity?.let { activity ->
                        ShareCompat.IntentBuilder(activity)
                            .setType("text/plain")
                            .setText(resource.data.toString())
                            .setChooserTitle(fragment.getString(R.string.share_chooser_title))
                            .startChooser()
                    }
                }
            }
            is Resource.Error -> {
                shareItem?.isEnabled = true
                shareItem?.apply(fragment::setupMenuItem)
                fragment.context?.let { context ->
                    if (Utils.checkConnection(context)) {
                        fragment.showSnackBar(SnackBar.TYPE_ERROR, R.string.app_error_generic, false)
                    } else {
                        fragment.showSnackBar(SnackBar.TYPE_ERROR, R.string.error_loading_offline, false)
                    }
                }
            }
            else -> {}
        }
    }
}
