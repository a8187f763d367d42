/*
 * Data class bundling a product model, a mutable path list, an item id and an optional
 * envTemplate.
 */
package de.taltenex.view.viewmodels

import java.util.ArrayList

data class TrackAddWishlistVM(var product: ProductVM, var path: ArrayList<String>, var itemId: String, var envTemplate: String?)
