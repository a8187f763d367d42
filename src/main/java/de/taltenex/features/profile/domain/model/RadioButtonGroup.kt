/*
 * A ProfileWidget holding an ordered list of RadioButton options shown together.
 */
package de.taltenex.features.profile.domain.model

data class RadioButtonGroup(
    val buttons: List<RadioButton>,
) : ProfileWidget
