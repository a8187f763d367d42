/*
 * Immutable value pairing an error flag with nullable catalog group data.
 */
package de.taltenex.livedata

import de.taltenex.model.apimodel.CatalogGroupData

data class CatalogLiveData(val error: Boolean, val catalogGroupData: CatalogGroupData?) {
}
