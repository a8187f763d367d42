/*
 * Immutable value pairing an error flag with nullable SEO URL data.
 */
package de.taltenex.livedata

import de.taltenex.model.apimodel.SeoUrlData

data class SeoUrlLiveData(val error: Boolean, val seoUrlData: SeoUrlData?) {
}
