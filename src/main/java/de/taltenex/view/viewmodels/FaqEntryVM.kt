/*
 * Holds one question and answer with its category and sequence; detailedView starts false and
 * stays mutable.
 */
package de.taltenex.view.viewmodels

class FaqEntryVM(val question : String, val answer : String, val faqCategory : String, val sequence: Float = 0f) : ViewType  {
    override val viewType: Int get() { return 186 }
    override val groupId: Int? get() { return null }
    var detailedView = false
}
