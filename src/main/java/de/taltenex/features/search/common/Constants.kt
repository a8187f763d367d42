/*
 * Holds one shared integer constant, three, for the search feature.
 */
package de.taltenex.features.search.common

object Constants {
    const val MAX_ROWS_AT_START = 3
}
