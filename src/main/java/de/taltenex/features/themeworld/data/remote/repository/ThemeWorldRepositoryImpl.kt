/*
 * Loads a theme world as a flow that emits loading and then either success or error. The id route
 * is tried first. Otherwise the deeplink key=value strings become request parameters. A missing or
 * unconvertible result becomes a 404 error. A thrown exception becomes an error with the code from
 * ExceptionBuilder and is also logged with crash metadata.
 */
package de.taltenex.features.themeworld.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.domain.exception.ExceptionBuilder
import de.taltenex.domain.logger.FirebaseCrashlyticsLogger
import de.taltenex.features.themeworld.data.remote.toThemeWorld
import de.taltenex.features.themeworld.domain.model.ThemeWorld
import de.taltenex.features.themeworld.domain.repository.ThemeWorldRepository
import de.taltenex.model.backend.exception.CrashException
import de.taltenex.model.backend.exception.RetrofitException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class ThemeWorldRepositoryImpl(
    private val api: TaltenexApi
) : ThemeWorldRepository {
    override fun getThemeWorld(
        id: String?,
        deeplinkParams: List<String>?,
        page: Int?,
        filters: String,
    ): Flow<Resource<ThemeWorld>> = flow {
        emit(Resource.Loading())

        try {
            // Falls back to the deeplink parameters when there is no id or the id lookup returned nothing
            val data = id?.let {
                api.getThemeWorld(id = it, page = page, filters = filters)
            } ?: deeplinkParams?.let { paramList ->
                val params = mutableMapOf<String, String>()
                // Each entry is split on '=', and its first and last pieces become key and value:
                // "a=b" gives a to b, "a=b=c" gives a to c, and "a" maps to itself. A later
                // duplicate key overwrites an earlier one.
                paramList.map {
                    val split = it.split("=")
                    params[split.first()] = split.last()
                }

                api.getThemeWorldByParam(filters = filters, params = params)
            }

            val themeWorld = data?.let {
                it.toThemeWorld(null)
            }
            if (themeWorld != null) {
                emit(Resource.Success(themeWorld))
            } else {
                // Reached when the API returned null, when both id and deeplinkParams were null,
                // or when the conversion yielded null.
                emit(Resource.Error(code = 404, message = "convertion error"))
            }
        } catch (ex: Exception) {
            val exData = ExceptionBuilder.build(ex, "getThemeWorld")
            val message: String = ex.localizedMessage ?: ex.message ?: "unknown error"
            emit(Resource.Error(exData.code, message = message))

            // Only a RetrofitException passes its details into the crash metadata, and any other
            // exception is logged with a null error.
            val retrofitException: RetrofitException? = when (ex) {
                is RetrofitException -> ex
                else -> null
            }
            val exception = FirebaseCrashlyticsLogger.setCrashMetaData(
                method = "GET",
                endpoint = exData.url,
                error = retrofitException,
            )

            Timber.e(CrashException(exception))
        }
    }
}
