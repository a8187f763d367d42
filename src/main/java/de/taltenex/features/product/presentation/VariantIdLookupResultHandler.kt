/*
 * Maps a variant-id product lookup result onto the view model's loading, error and not-found flags
 * and passes a success to onSuccess. Unlike the option lookup, it splits an error by HTTP code, so
 * a missing product shows differently from a failure.
 */
package de.taltenex.features.product.presentation

import android.any.TAG
import de.taltenex.common.Resource
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun ProductViewModel.handleVariantIdLookupResult(
    resource: Resource<DataWrapper<ProductDetail, InfoTeaser>>,
    scope: CoroutineScope,
) {
    when (resource) {
        is Resource.Error -> {
            isLoading.update { false }

            // A 404 marks the product as not found instead of as a failure.
            if (resource.code == HttpURLConnection.HTTP_NOT_FOUND) {
                hasError.update { false }
                notFound.update { true }
            } else {
                hasError.update { true }
                notFound.update { false }
            }
        }

        is Resource.Success -> onSuccess(resource)

        else -> isLoading.update { true }
    }

    // Logs the resource data for every state, null included.
    Timber.tag(scope.TAG).d(resource.data.toString())
}
