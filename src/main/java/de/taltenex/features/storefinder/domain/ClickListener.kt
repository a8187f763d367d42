/*
 * Callback contract for reacting to a click on an item of any type.
 */
package de.taltenex.features.storefinder.domain

interface ClickListener {
    fun onClick(item: Any)
}
