/*
 * Groups page identifiers into nested enums, one per site area, where each constant holds a
 * display string and a pageType getter mapping it to an S2sPageType. The enums sit inside the
 * sealed class without extending it, so the outer value and pageType are separate from theirs. For
 * example, Konto.FAMILY_CARD_DIGITAL has value "Digitale_Family Card" and pageType KONTO, whose
 * value is "Konto".
 */
package de.taltenex.tracking.s2s.model

sealed class S2sPageId(
    val value: String,
    val pageType: S2sPageType
) {

    /** "Newsfeed"-Ansichten: Obere Navigation / Kaufwelten */
    enum class Newsfeed(
        val value: String
    ) {
        NEU("Newsfeed_Neu"),
        IN_KUERZE("Newsfeed_InKuerze");

        /**
         * Computed on each access rather than stored; every Newsfeed constant maps to the same
         * NEWSFEED type.
         */
        val pageType: S2sPageType
            get() = S2sPageType.NEWSFEED
    }

    /** Kategorie-Hauptseiten: Kategorienavigation obere Menueleiste zum Beispiel "Damen" */
    enum class CategoryNavigation(
        val value: String
    ) {
        KATEGORIENAVIGATION("Kategorienavigation");

        val pageType: S2sPageType
            get() = S2sPageType.CATEGORY_NAVIGATION
    }

    /** Merkzettel (Wishlist) */
    enum class WishList(
        val value: String
    ) {
        MERKZETTEL("Merkzettel");

        val pageType: S2sPageType
            get() = S2sPageType.WISH_LIST
    }

    /** Funnel / Checkout: Warenkorbübersicht bzw. Checkout-Seiten (bis Order Confirmation) */
    enum class Funnel(
        val value: String
    ) {
        WARENKORB("Warenkorb"),
        CHECKOUT("Checkout");

        /**
         * Only Funnel maps its constants to different page types; the when has no else branch, so
         * a new constant fails to compile until it gets its own mapping.
         */
        val pageType: S2sPageType
            get() = when (this) {
                WARENKORB -> S2sPageType.FUNNEL_BASKET
                // CHECKOUT maps to FUNNEL_STEP2; no constant here maps to the later funnel steps
                // or FUNNEL_CONFIRMATION.
                CHECKOUT -> S2sPageType.FUNNEL_STEP2
            }
    }

    /** Konto-Bereich und alle darunterliegenden Ansichten */
    enum class Konto(
        val value: String
    ) {
        LOGIN("Login"),
        PASSWORT_VERGESSEN("Passwort_vergessen"),
        /**
         * Values are kept verbatim, with spaces, umlauts and mixed underscores, so renaming a
         * constant leaves its string unchanged, while editing the string changes what it holds.
         */
        UEBERSICHT("Übersicht"),
        MEINE_DATEN("Meine Daten"),
        KONTO_VERWALTEN("Konto verwalten"),
        EINSTELLUNGEN("Einstellungen"),
        FAMILY_CARD("Family card"),
        FAMILY_CARD_DIGITAL("Digitale_Family Card"),
        FAMILY_CARD_PHYSISCH("Physische_Family Card"),
        KUNDENKONTO_LOESCHEN("Kundenkonto löschen"),
        PASSWORTEINGABE("Passworteingabe"),
        BESTAETIGUNG_KONTO_LOESCHEN("Bestätigung Konto löschen");

        val pageType: S2sPageType
            get() = S2sPageType.KONTO
    }

    /** Filialen-Bereich und Filialfinder */
    enum class Filialen(
        val value: String
    ) {
        FILIALFINDER("Filialfinder");

        val pageType: S2sPageType
            get() = S2sPageType.FILIALEN
    }

    /** Onboarding Seite */
    enum class Onboarding(
        val value: String
    ) {
        ONBOARDING("Onboarding");

        val pageType: S2sPageType
            get() = S2sPageType.ONBOARDING
    }

    /** Gewinnspiel-Bereich */
    enum class Gewinnspiel(
        val value: String
    ) {
        APP_GAME("App_Game");

        val pageType: S2sPageType
            get() = S2sPageType.GEWINNSPIEL
    }
}
