/*
 * Profile widget for a titled button whose link action may be null.
 */
package de.taltenex.features.profile.domain.model

import de.taltenex.features.core.domain.data.model.LinkAction

data class ProfileEntryButtonAction(val title: String,
                                    val action: LinkAction?): ProfileWidget
