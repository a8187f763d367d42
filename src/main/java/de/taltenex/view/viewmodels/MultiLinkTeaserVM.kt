/*
 * Builds a card view model for a teaser with several tiles. The init block copies fields out of a
 * FeedItemData once, and only when an item is given. Besides the plain copy, it mirrors the
 * headline into title and the background colour into waveColor. It also adds a trailing arrow to
 * the button text when needed and flattens the item's target into targetId and targetType.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.apimodel.FeedItemData
import de.taltenex.model.apimodel.FeedItemTargetData
import de.taltenex.model.apimodel.TileModel

open class MultiLinkTeaserVM(item: FeedItemData?, viewType: Int = 168) : CardVM(item, viewType) {
	var id: Int? = null
	var contentHeadline: String? = null
	var contentTitle: String? = null
	var contentSubline: String? = null
	var buttonText: String? = null
	var backgroundColor: String? = null
	var tileBackgroundColor: String? = null
	var teaserSticky: Boolean = false
	var imageURL: String? = null
	var tileModels: ArrayList<TileModel>? = null
	var targetId: String? = null
	var targetType: String? = null
	/**
	 * The init block never sets this, so it stays null until a caller assigns it, and only that
	 * assignment changes what the viewType getter returns.
	 */
	var viewType2: Int? = null

	init {
		if (item != null) initByFeedItem(item)
	}


	/**
	 * Compares item and the fields declared in this class; the inherited title and waveColor take
	 * no part, and hashCode uses the same set.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MultiLinkTeaserVM) return false

		if (item != other.item) return false
		if (id != other.id) return false
		if (contentHeadline != other.contentHeadline) return false
		if (contentTitle != other.contentTitle) return false
		if (contentSubline != other.contentSubline) return false
		if (buttonText != other.buttonText) return false
		if (backgroundColor != other.backgroundColor) return false
		if (tileBackgroundColor != other.tileBackgroundColor) return false
		if (teaserSticky != other.teaserSticky) return false
		if (imageURL != other.imageURL) return false
		if (tileModels != other.tileModels) return false
		if (targetId != other.targetId) return false
		if (targetType != other.targetType) return false
		if (viewType2 != other.viewType2) return false

		return true
	}

	override fun hashCode(): Int {
		var result = item?.hashCode() ?: 0
		result = 31 * result + (id?.hashCode() ?: 0)
		result = 31 * result + (contentHeadline?.hashCode() ?: 0)
		result = 31 * result + (contentTitle?.hashCode() ?: 0)
		result = 31 * result + (contentSubline?.hashCode() ?: 0)
		result = 31 * result + (buttonText?.hashCode() ?: 0)
		result = 31 * result + (backgroundColor?.hashCode() ?: 0)
		result = 31 * result + (tileBackgroundColor?.hashCode() ?: 0)
		result = 31 * result + (if (teaserSticky) 1 else 0)
		result = 31 * result + (imageURL?.hashCode() ?: 0)
		result = 31 * result + (tileModels?.hashCode() ?: 0)
		result = 31 * result + (targetId?.hashCode() ?: 0)
		result = 31 * result + (targetType?.hashCode() ?: 0)
		result = 31 * result + (viewType2?.hashCode() ?: 0)
		return result
	}

	override val groupId: Int? get() {
		return null
	}

	override val viewType: Int get() {
		// While viewType2 is unset this yields 168 whatever viewType argument was passed, since
		// that argument is only handed on to CardVM.
		return viewType2 ?: 168
	}

	private fun initByFeedItem(item: FeedItemData) {
		id = item.id
		contentHeadline = item.contentHeadline
		title = item.contentHeadline
		contentTitle = item.contentTitle
		contentSubline = item.contentSubline
		buttonText = item.buttonText
		// append an arrow unless the first ">" is already the last character
		if (buttonText != null && buttonText?.indexOf(">") != buttonText?.length?.minus(1))
			// For example "Go" has no ">", so indexOf gives -1 against 1 and it becomes "Go >";
			// "Go >" gives 3 against 3 and stays as it is.
			buttonText = "$buttonText >"
		backgroundColor = item.backgroundColor
		tileBackgroundColor = item.tileBackgroundColor
		waveColor = backgroundColor
		teaserSticky = item.teaserSticky
		imageURL = item.imageURL
		val itemTiles = item.tileModels
		if (itemTiles != null) {
			// A fresh list receives the item's tiles, so adding or removing tiles here leaves the
			// item's list untouched; a null source leaves tileModels null rather than empty.
			tileModels = ArrayList()
			tileModels?.addAll(itemTiles)
		}
		val target = item.target
		// Without a target both fields stay null.
		if (target != null) {
			targetId = target.targetId
			targetType = target.targetType
		}
	}
}
