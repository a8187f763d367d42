/*
 * Holds a named FAQ page with its optional list of entries; isOpened starts false and stays
 * mutable.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.apimodel.faq.FaqEntry

class FaqPageVM(val name : String, val pageId : Int = 0, val faqEntries : ArrayList<FaqEntry>?) : ViewType {
    override val viewType: Int get() { return 185 }
    override val groupId: Int? get() { return null }
    var isOpened = false
}
