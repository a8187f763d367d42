/*
 * Lists product availability badges, each pairing a priority, a drawable resource and a tracking
 * label.
 */
package de.taltenex.view.viewmodels

import de.taltenex.R

enum class ProductBadge(private val value: String, val prio: Int, var res: Int, var tracking: String) {
	Later("Later", 2, R.drawable.badge_later, "Kommt später"),
	NoDelivery("NoDelivery", 2, R.drawable.badge_no_delivery, "Nicht lieferbar"),
	PostOnly("PostOnly", 4, R.drawable.badge_post_only, "Nur per Post lieferbar"),
	SoldOut("SoldOut", 3, R.drawable.badge_sold_out, "Leider ausverkauft"),
	Soon("Soon", 2, R.drawable.badge_soon, "Bald wieder verfügbar"),
	StoreOnly("StoreOnly", 1, R.drawable.badge_store_only, "Nur in der Filiale");

	/**
	 * Each value string equals the constant's name, so toString and name give the same text.
	 */
	override fun toString(): String {
		return this.value
	}
}
