/*
 * Wraps two category API calls as cold flows that first emit Loading, then either Success with
 * mapped domain data or Error. On failure, each flow builds an error record and emits its code
 * with the exception's message. It then logs a crash carrying request metadata. The Retrofit
 * exception is passed along only when the caught exception is one. Nothing runs until a collector
 * starts the flow.
 */
package de.taltenex.features.product_categories.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.domain.exception.ExceptionBuilder
import de.taltenex.domain.logger.FirebaseCrashlyticsLogger
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.product_categories.data.remote.toCategory
import de.taltenex.features.product_categories.data.remote.toCategoryList
import de.taltenex.features.product_categories.domain.model.Category
import de.taltenex.features.product_categories.domain.repository.CategoryRepository
import de.taltenex.features.tracking.data.local.DataMapper
import de.taltenex.model.backend.exception.CrashException
import de.taltenex.model.backend.exception.RetrofitException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

class CategoryRepositoryImpl(
        private val api: TaltenexApi
) : CategoryRepository {

        /**
         * Maps the response with default arguments, so the returned category has isVisible false.
         */
        override fun getCategory(hclId: String?, categoryId: String?): Flow<Resource<Category>> = flow {
                emit(Resource.Loading())

                // Stays null unless the failure is a RetrofitException, so other errors are logged
                // without it.
                var exception: RetrofitException? = null

                try {
                        val categoryDto = api.getCategory(hclId, categoryId).data

                        emit(Resource.Success(
                            categoryDto.toCategory()
                        ))
                } catch (e: Exception) {
                        // The label is stored in the built error record, whose code and url feed
                        // both the emission and the log.
                        val errorDto = ExceptionBuilder.build(e, "getCategory")

                        // Error is emitted before logging, so the collector sees the failure
                        // before the crash report is made.
                        emit(Resource.Error(
                            code = errorDto.code,
                            message = e.localizedMessage ?: ""
                        ))

                        if (e is RetrofitException) {
                                exception = e
                        }

                        val ex = FirebaseCrashlyticsLogger.setCrashMetaData("GET", errorDto.url, exception)
                        Timber.e(CrashException(ex))
                }
        }

        /**
         * Returns the top-level list, each entry visible, together with the response's tracking
         * data.
         */
        override fun getDisplayCategories(): Flow<Resource<DataWrapper<List<Category>, Int?>>> = flow {
                emit(Resource.Loading())

                var exception: RetrofitException? = null

                try {
                        // A null response throws here and takes the same Error path as a failed
                        // request.
                        val categoriesDto = api.getDisplayCategories()!!
                        // Tracking data is parsed from the response's meta string into a map, and
                        // uiData is left null.
                        val result: DataWrapper<List<Category>, Int?> = DataWrapper(
                            data = categoriesDto.toCategoryList(),
                            uiData = null,
                            trackingData = DataMapper.jsonStringToMap(categoriesDto.meta.trackingDataString)
                        )

                        emit(Resource.Success(
                            result
                        ))
                } catch (e: Exception) {
                        val errorDto = ExceptionBuilder.build(e, "getCategoryTopLevel")

                        emit(Resource.Error(
                            code = errorDto.code,
                            message = e.localizedMessage ?: ""
                        ))

                        if (e is RetrofitException) {
                                exception = e
                        }

                        val ex = FirebaseCrashlyticsLogger.setCrashMetaData("GET", errorDto.url, exception)
                        Timber.e(CrashException(ex))
                }
        }
}
