/*
 * Profile widget with a title and a nullable link action, shaped like ProfileEntryButtonAction.
 */
package de.taltenex.features.profile.domain.model

import de.taltenex.features.core.domain.data.model.LinkAction

data class ProfileEntryLinkAction(val title: String,
                                  val action: LinkAction?) : ProfileWidget
