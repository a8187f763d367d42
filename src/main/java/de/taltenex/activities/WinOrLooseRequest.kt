/*
 * Pairs a game type name with an integer score as one immutable value.
 */
package de.taltenex.activities

data class WinOrLooseRequest(
    val gameType: String,
    val score: Int,
)
