package de.taltenex.model.feed.specification

abstract class AbstractFeedSpecification {

    /** Spostrzeżenia:
     *  1. W roli namespaces mogą być widgetType i contentLayout
     *  2. specification.canHandle targetuje tylko pola dla których ewentualnie można zbudować jakiś wymodelowany view, reszta
     *     retunuje false
     *  3. Builder może budować view, ale warunkiem jest by specific canHandle zwróciła prawdę, tzn. funkcja pozwalająca
     *     na dany specificationtype
     */
    open fun canHandle(widgetType: String): Boolean {
        // The base accepts any type. Subclasses AND their check with this, so tightening it
        // narrows every specification.
        return true
    }
}
