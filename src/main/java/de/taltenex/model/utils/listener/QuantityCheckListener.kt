/*
 * One callback delivers a quantity warning as a message string.
 */
package de.taltenex.model.utils.listener

interface QuantityCheckListener {
    fun onWarning(message: String)
}
