/*
 * Data class pairing an integer desc with a Float price; equality compares both values.
 */
package de.taltenex.view.viewmodels

data class ShipModeVM(val desc: Int, val price: Float)
