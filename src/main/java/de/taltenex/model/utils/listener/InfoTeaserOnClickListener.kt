/*
 * These are teaser click callbacks. Closing passes the adapter position and a unique id, and the
 * call-to-action passes target data.
 */
package de.taltenex.model.utils.listener

import de.taltenex.model.apimodel.FeedItemTargetData

interface InfoTeaserOnClickListener {
    fun onCloseClicked(adapterPosition: Int, uniqueId: String)

    fun onCtaClicked(teaserTarget: String, targetTab: String, targetObject: FeedItemTargetData)

}
