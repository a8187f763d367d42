/*
 * Wraps an InfoTeaser as a list item with the fixed view type 400 and group 0.
 */
package de.taltenex.model.adapter.delegates

import de.taltenex.features.themeworld.domain.model.InfoTeaser
import de.taltenex.model.adapter.AdapterConstants.GLOBAL_INFO_TEASER
import de.taltenex.view.viewmodels.ViewType

data class InfoTeaserVM(val infoTeaser: InfoTeaser): ViewType {
    override val viewType: Int get() = GLOBAL_INFO_TEASER
    override val groupId: Int get() = 0
}
