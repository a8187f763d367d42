package de.taltenex.model.apimodel

/**
 * One item of a gift list; nothing reads its content.
 */
class WishlistItemData
