/*
 * Immutable value pairing an error flag with nullable feed data.
 */
package de.taltenex.livedata

import de.taltenex.model.apimodel.FeedData

data class FeedLiveData(val error: Boolean, val feedData: FeedData?) {
}
