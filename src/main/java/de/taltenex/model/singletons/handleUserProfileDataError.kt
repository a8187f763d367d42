/*
 * Turns a profile loading failure into a Resource.Error on the collector, using the Retrofit or
 * HTTP status code and -1 otherwise.
 */
package de.taltenex.model.singletons

import de.taltenex.common.Resource
import de.taltenex.features.customer.domain.model.CustomerData
import de.taltenex.model.backend.exception.RetrofitException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

internal suspend fun handleUserProfileDataError(
  collector: FlowCollector<Resource<CustomerData>>,
  e: Throwable
) {
  val code = when (e) {
    is RetrofitException -> e.code
    is HttpException -> e.code()
    else -> -1
  }
  // A missing exception message appears as the text "null" in the error.
  collector.emit(Resource.Error(code, e.message.toString()))
}
