/*
 * Model for an onboarding header row with a nullable title and group. It reports view type 128,
 * exposes group as groupId and compares by title and group.
 */
package de.taltenex.model.adapter.delegates

import de.taltenex.view.viewmodels.ViewType

open class OnboardingHeaderVM(
  var title: String?,
  var group: Int? = null,
) : ViewType {

  override val viewType: Int
    get() = 128

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is OnboardingHeaderVM) {
      return false
    }

    if (title != other.title) {
      return false
    }
    return group == other.group
  }

  /**
   * This matches equals. A null title counts as 0 and a null group adds 0, so a null title with
   * group 2 gives 31*0+2 = 2.
   */
  override fun hashCode(): Int {
    var result = title?.hashCode() ?: 0
    result = 31 * result + (group ?: 0)
    return result
  }

  override val groupId: Int?
    get() = group
}
