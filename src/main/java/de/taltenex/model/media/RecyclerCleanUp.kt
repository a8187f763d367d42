/*
 * Declares attach, detach and recycle callbacks that every implementer must provide.
 */
package de.taltenex.model.media

interface RecyclerCleanUp {
    fun onAttach()
    fun onDetach()
    fun recycle()
}
