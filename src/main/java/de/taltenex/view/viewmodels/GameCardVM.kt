/*
 * Card row built from a feed item, with view type defaulting to 102.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.apimodel.FeedItemData

class GameCardVM(item: FeedItemData, viewType: Int = 102) : CardVM(item, viewType) {

}
