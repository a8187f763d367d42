/*
 * Copies the discount code expire date from a successful feature toggle result into the shared
 * reference, null when data or config is missing; other results leave it unchanged.
 */
package de.taltenex.activities

import de.taltenex.common.Resource
import de.taltenex.features.feature_toggle.domain.model.FeatureToggleConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ExpireDateCollector(
    val expireDate: Ref.ObjectRef<String>
): FlowCollector<Resource<FeatureToggleConfig>> {

    override suspend fun emit(value: Resource<FeatureToggleConfig>) {
        if (value is Resource.Success) {
            expireDate.element = value.data?.discountCodeConfig?.expireDate
        }
    }
}
