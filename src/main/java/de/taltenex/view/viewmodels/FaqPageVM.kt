package de.taltenex.view.viewmodels

import de.taltenex.model.apimodel.faq.FaqEntry

/**
 * faqEntries may be null. The view type is always 185.
 */
class FaqPageVM(val name : String, val pageId : Int = 0, val faqEntries : ArrayList<FaqEntry>?) : ViewType {
    override fun getViewType(): Int { return 185 }
    override fun getGroupId(): Int? { return null }
    var isOpened = false
}
