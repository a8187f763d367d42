package de.taltenex.model.apimodel

/**
 * A price adjustment on a cart item.
 */
class ShoppingCartItemAdjustment
