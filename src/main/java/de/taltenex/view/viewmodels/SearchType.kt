/*
 * Search modes, each paired with a fixed integer value from 0 through 2.
 */
package de.taltenex.view.viewmodels

enum class SearchType(val value: Int) {
    Default(0), Spellcheck(1), Relaxed(2);
}
