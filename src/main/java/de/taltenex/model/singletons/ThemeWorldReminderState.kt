/*
 * Immutable holder for theme world reminder notify data, empty by default.
 */
package de.taltenex.model.singletons

import de.taltenex.features.themeworld.domain.model.NotifyData

data class ThemeWorldReminderState(
  val notifyDataList: List<NotifyData> = emptyList()
)
