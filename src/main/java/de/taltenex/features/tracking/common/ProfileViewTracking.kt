/*
 * Names account screens for view tracking: login, password reset, settings, data management with
 * its deletion steps, discount details and the family card in digital and physical form.
 */
package de.taltenex.features.tracking.common

enum class ProfileViewTracking(val key: String) {
    /**
     * Key strings match the constant names, but renaming a constant leaves its key, and so the
     * tracked value, unchanged.
     */
    KontoMeineDatenVerwaltenPassworteingabe("KontoMeineDatenVerwaltenPassworteingabe"),
    KontoEinstellungen("KontoEinstellungen"),
    KontoMeineDatenVerwaltenBestaetigungLoeschen("KontoMeineDatenVerwaltenBestaetigungLoeschen"),
    KontoUebersicht("KontoUebersicht"),
    KontoMeineDaten("KontoMeineDaten"),
    KontoMeineDatenVerwalten("KontoMeineDatenVerwalten"),
    KontoRabattdetailseite("KontoRabattdetailseite"),
    KontoFamilyCardPhysisch("KontoFamilyCardPhysisch"),
    KontoMeineDatenVerwaltenLoeschen("KontoMeineDatenVerwaltenLoeschen"),
    KontoFamilyCardDigital("KontoFamilyCardDigital"),
    KontoFamilyCard("KontoFamilyCard"),
    KontoLogin("KontoLogin"),
    KontoPasswortVergessen("KontoPasswortVergessen")
}
