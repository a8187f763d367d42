/*
 * Labels a product can carry, each pairing display text with a priority number.
 */
package de.taltenex.view.viewmodels

/**
 * prio runs from 1 to 10 in declaration order, and value is exposed only through toString.
 */
enum class ProductLabel(private val value: String, val prio: Int) {
    CustomLabel1("CustomLabel1", 1),
    FourForThree("4 für 3", 2),
    ThreeForTwo("3 für 2", 3),
    Percent20From3("20% ab 3 Artikel", 4),
    OnlineExclusive("Online Exclusive", 5),
    Sale("Sale", 6),
    SustainedFibers("Nachhaltige Fasern", 7),
    SustainableDown("Nachhaltige Daunen", 8),
    CustomLabel2("CustomLabel2", 9),
    IsNew("Neu", 10);

    /**
     * Returns the display text, so converting Sale or IsNew to a string gives "Sale" or "Neu", not
     * the constant name.
     */
    override fun toString(): String {
        return value
    }
}
