/*
 * Models an onboarding copy row with view type 129 and an optional group, where equality compares
 * only title and group.
 */
package de.taltenex.model.adapter.delegates

import de.taltenex.view.viewmodels.ViewType

open class OnboardingCopyVM(
    var title: String?,
    var group: Int? = null
) : ViewType {

    override val viewType: Int get() = 129

    override val groupId: Int? get() = group

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OnboardingCopyVM) {
            return false
        }

        if (title != other.title) {
            return false
        }
        if (group != other.group) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null title or group adds 0, so title null with group 2 gives 31*0+2 = 2.
        return 31 * (title?.hashCode() ?: 0) + group.hashCode()
    }
}
