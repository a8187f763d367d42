/*
 * Converts a failure while loading customer tracking data into a Resource.Error on the collector,
 * taking the status code from either exception type.
 */
package de.taltenex.model.singletons

import de.taltenex.common.Resource
import de.taltenex.model.backend.exception.RetrofitException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

internal suspend fun handleCustomerTrackingDataError(
  collector: FlowCollector<Resource<Map<String, String>>>,
  e: Throwable
) {
  // Any other throwable gets -1 as its code.
  val code = when (e) {
    is RetrofitException -> e.code
    is HttpException -> e.code()
    else -> -1
  }
  // When the exception has no message, toString on null gives the text "null".
  collector.emit(Resource.Error(code, e.message.toString()))
}
