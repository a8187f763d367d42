package de.taltenex.view.viewmodels

/**
 * Represents a shipping method
 */

data class ShipModeVMBff(
    val desc: String,
    val price: String
)
