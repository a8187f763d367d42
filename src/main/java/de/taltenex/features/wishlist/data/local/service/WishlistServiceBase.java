/*
 * Abstract base type with no fields or methods.
 */
package de.taltenex.features.wishlist.data.local.service;

public abstract class WishlistServiceBase {
}
