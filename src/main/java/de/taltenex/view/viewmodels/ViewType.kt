/*
 * Contract every list item fulfils: a required view type and an optional group.
 */
package de.taltenex.view.viewmodels

interface ViewType {
    val groupId: Int?
    val viewType: Int
}
