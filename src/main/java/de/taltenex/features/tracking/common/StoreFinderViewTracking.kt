/*
 * Names store-finder screens for view tracking: list, map and street search, plus error pages in
 * full-page, detail and overlay variants for no internet, no content, location or a faulty
 * response.
 */
package de.taltenex.features.tracking.common

enum class StoreFinderViewTracking(val key: String) {
    ErrorpageDetailKeinInternet("ErrorpageDetailKeinInternet"),
    FilialfinderListe("FilialfinderListe"),
    FilialfinderKarte("FilialfinderKarte"),
    ErrorpageKeinContent("ErrorpageKeinContent"),
    ErrorpageOverlayStandort("ErrorpageOverlayStandort"),
    ErrorpageKeinInternet("ErrorpageKeinInternet"),
    ErrorpageDetailFehlerhafteAntwort("ErrorpageDetailFehlerhafteAntwort"),
    ErrorpageDetailKeinContent("ErrorpageDetailKeinContent"),
    FilialfinderStrassennamen("FilialfinderStrassennamen"),
    ErrorpageVollbildStandort("ErrorpageVollbildStandort")
}
