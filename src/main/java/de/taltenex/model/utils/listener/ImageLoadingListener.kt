/*
 * Callbacks cover gallery position changes and image loading results. onImageLoaded's callback
 * defaults to doing nothing.
 */
package de.taltenex.model.utils.listener

import de.taltenex.view.viewmodels.ProductImageVM

interface ImageLoadingListener {
    fun onGalleryImagePositionChanged(position: Int, item: ProductImageVM)
    fun onImageLoaded(url: String, callback: () -> Unit = {})
    fun onImageLoadingFailed()
}
