/*
 * Names onboarding screens for view tracking; each key string equals its constant's name exactly.
 */
package de.taltenex.features.tracking.common

enum class OnboardingViewTracking(val key: String) {
    Standortfreigabe("Standortfreigabe"),
    LosGehts("LosGehts"),
    ConsentAuswahl("ConsentAuswahl"),
    ConsentDetail("ConsentDetail"),
    Mitteilungsfreigabe("Mitteilungsfreigabe"),
    Laenderauswahl("Laenderauswahl")
}
