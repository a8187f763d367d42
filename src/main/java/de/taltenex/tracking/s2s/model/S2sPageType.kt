package de.taltenex.tracking.s2s.model

/** Basis-Seitentypen. */
enum class S2sPageType(val value: String) {
    /** Newsfeed-Ansichten: Obere Navigation / Kaufwelten */
    NEWSFEED("Newsfeed"),

    /** Produktlisten (Kategorie-Unterseiten, z. B. Blusen in Damen) */
    PRODUCT_LIST("product_list"),

    /** Kategorie-Hauptseiten */
    CATEGORY_MAIN("category_main"),

    /** Kategorienavigation obere Menueleiste zum Beispiel "Damen" oder zum Beispiel "LUCKY MAGIC!" */
    CATEGORY_NAVIGATION("Kategorienavigation"),

    /** Themenwelten */
    THEMENWELTEN("themenwelten"),

    /** Kategorien-Themenwelten (Teaser-Themenseiten innerhalb Kategorien) */
    KAT_THEMENWELTEN("kat_themenwelten"),

    /** Produktdetailseite / PDP */
    PRODUCT("product"),

    /** Suchergebnis */
    INTERNAL_SEARCH("internal_search"),

    /** Merkzettel (Wishlist) */
    WISH_LIST("wish_list"),

    /** Funnel / Checkout: Warenkorbuebersicht bzw. Checkout-Seiten (bis Order Confirmation) */
    FUNNEL_BASKET("funnel_basket"),
    /**
     * Values mix capitalised and snake_case forms and are used exactly as written.
     * S2sPageId.Funnel.CHECKOUT maps to FUNNEL_STEP2, and no Funnel constant maps to steps 3 to 5.
     */
    FUNNEL_STEP2("funnel_step2"),
    FUNNEL_STEP3("funnel_step3"),
    FUNNEL_STEP4("funnel_step4"),
    FUNNEL_STEP5("funnel_step5"),
    FUNNEL_CONFIRMATION("funnel_confirmation"),

    /** Konto-Bereich und alle darunterliegenden Ansichten */
    KONTO("Konto"),

    /** Filialen-Bereich und Filialfinder */
    FILIALEN("Filialen"),

    /** Onboarding Seite */
    ONBOARDING("Onboarding"),

    /** Gewinnspiel-Bereich */
    GEWINNSPIEL("Gewinnspiel"),

    /** Content Page Bereich mit z. B. AGB,... */
    CONTENT_PAGE("ContentPage"),

    /** Homepage */
    HOMEPAGE("homepage"),
}
