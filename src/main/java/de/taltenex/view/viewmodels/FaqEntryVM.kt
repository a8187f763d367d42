package de.taltenex.view.viewmodels

class FaqEntryVM(val question : String, val answer : String, val faqCategory : String, val sequence: Float = 0f) : ViewType  {
    override fun getViewType(): Int { return 186 }
    override fun getGroupId(): Int? { return null }
    /**
     * Starts false and stays mutable, so the expanded state can change later.
     */
    var detailedView = false
}
