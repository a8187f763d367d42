/*
 * Lists the steps the bonus card flow can route between.
 */
package de.taltenex.features.bonuscard.presentation

enum class BonusCardRoute {
    AUTH,
    LOGIN,
    SWITCH,
    ADD,
    ADD_DIGITAL,
    FINAL
}
