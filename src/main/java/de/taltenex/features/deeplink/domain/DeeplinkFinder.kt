/*
 * Resolves an incoming URL into a Deeplink and hands it to a callback on the main thread. The URL
 * is logged, then the repository flow is collected on an IO coroutine, and any thrown exception
 * becomes Resource.Error. Success and error both end in onSuccess; the error case passes a
 * fallback that treats the URL as an external page.
 */
package de.taltenex.features.deeplink.domain

import de.taltenex.domain.logger.FirebaseCrashlyticsLogger
import de.taltenex.common.Resource
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.deeplink.domain.model.PageType
import de.taltenex.features.deeplink.domain.repository.DeeplinkRepository
import de.taltenex.model.backend.exception.RetrofitException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import retrofit2.HttpException

class DeeplinkFinder(
    private val deeplinkRepository: DeeplinkRepository,
) {

    fun handleUrl(url: String, onSuccess: (Deeplink) -> Unit) {
        FirebaseCrashlyticsLogger.log(FirebaseCrashlyticsLogger.LogType.DEEPLINK, url)
        // Each call launches in a new scope on the IO dispatcher, so the network request runs off
        // the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // The catch sits before collect, so it handles upstream throws only. RetrofitException
            // and HttpException yield their status code; anything else, such as a null-response
            // NullPointerException, yields -1.
            deeplinkRepository.getDeeplinkData(url)
                .catch { error ->
                    val errorCode = when (error) {
                        is RetrofitException -> error.code
                        is HttpException -> error.code()
                        else -> -1
                    }

                    // When the exception has no message, toString() gives the text "null".
                    emit(Resource.Error(errorCode, error.message.toString()))
                }
                .collect { deeplinkResource ->
                    withContext(Dispatchers.Main) {
                        // Loading falls into the else branch and is dropped.
                        when (deeplinkResource) {
                            is Resource.Success -> {
                                onSuccess(deeplinkResource.data!!)
                            }
                            is Resource.Error -> {
                                // Keeps the raw url with PageType.EXTERNAL and empty or null other
                                // fields, so an error still reaches onSuccess.
                                onSuccess(Deeplink(PageType.EXTERNAL, null, url, emptyList(), null, emptyMap(), null, null, false))
                            }
                            else -> {}
                        }
                    }
                }
        }
    }
}
