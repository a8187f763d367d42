/*
 * Maps an option-id product lookup result onto the view model's loading and error flags. A success
 * goes to onSuccess together with the optional callback.
 */
package de.taltenex.features.product.presentation

import android.any.TAG
import de.taltenex.common.Resource
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun ProductViewModel.handleOptionIdLookupResult(
    resource: Resource<DataWrapper<ProductDetail, InfoTeaser>>,
    onSuccessfully: ((ProductDetail) -> Unit)?,
    scope: CoroutineScope
) {
    // Any state other than error or success, such as loading, sets isLoading to true.
    when (resource) {
        is Resource.Error -> {
            isLoading.update { false }
            hasError.update { true }
        }

        is Resource.Success -> onSuccess(resource, onSuccessfully)

        else -> isLoading.update { true }
    }

    // Logs the data of every state under the scope's tag, and null data is logged as "null".
    Timber.tag(scope.TAG).d(resource.data.toString())
}
