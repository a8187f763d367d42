/*
 * One callback signals that the sticky button has been removed.
 */
package de.taltenex.model.utils.listener

interface StickyButtonListener {

    fun onStickyButtonRemoved()

}
