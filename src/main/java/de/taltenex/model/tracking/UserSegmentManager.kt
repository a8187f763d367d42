/*
 * Loads the current user's segment labels in two chained network calls and hands them to the
 * TrackingManager. getUserSegmentIds reads the SDK customer id and requests that user's segment
 * ids. Its observer passes a non-null id list to getUserSegmentMapping, which requests the
 * id-to-label mapping and lets mapSegments filter it. Every subscription goes into one
 * CompositeDisposable, which each observer also receives.
 */
package de.taltenex.model.tracking

import android.content.Context

import com.zentatix.lib.core.TCCoreVariables

import de.taltenex.model.apimodel.tracking.UserSegmentMappingData
import de.taltenex.model.backend.BaseObserver
import de.taltenex.model.backend.ObservableBuilder

import io.reactivex.disposables.CompositeDisposable

import retrofit2.adapter.rxjava2.Result

/**
 * User segment manager which loads the segments of the ZentaTix user and passes their labels to the tracking manager.
 */
class UserSegmentManager(val context: Context, val trackingManager: TrackingManager) {

    /**
     * Holds every subscription this manager starts, and the same container is passed to each
     * BaseObserver.
     */
    private val disposables = CompositeDisposable()

    companion object {
        const val USER_SEGMENT_MAPPING_TOKEN = "USER_SEGMENT_MAPPING_TOKEN_PLACEHOLDER"
        const val USER_SEGMENT_IDS_TOKEN = "USER_SEGMENT_IDS_TOKEN_PLACEHOLDER"
        const val USER_SEGMENT_SIDE_ID = "USER_SEGMENT_SITE_ID_PLACEHOLDER"
    }

    /**
     * Chain: read the ZentaTix SDK id, fetch that user's segment ids, then fetch the
     * id-to-label mapping and pass the matching labels on.
     */
    fun getUserSegmentIds() {
        val customerId = TCCoreVariables.getInstance().getData("#TC_SDK_ID#")
        val userSegmentsIds =  ObservableBuilder.getInstance(context).getUserSegmentsIds(customerId)
        disposables.add(userSegmentsIds.subscribeWith(userSegmentIdObserver))
    }

    /**
     * The custom getter builds a new observer on every access, so each call to getUserSegmentIds
     * subscribes a fresh instance.
     */
    private val userSegmentIdObserver: BaseObserver<Result<ArrayList<String>>>
        get() = object : BaseObserver<Result<ArrayList<String>>>(context, disposables) {

            override fun onNext(value: Result<ArrayList<String>>) {
                // A missing response or null body stops the chain here, and no mapping request is
                // made.
                val ids = value.response()?.body()
                ids?.let { getUserSegmentMapping(ids) }
            }
        }

    fun getUserSegmentMapping(ids: ArrayList<String>) {
        val userSegmentsMapping =  ObservableBuilder.getInstance(context).getUserSegmentsMapping()
        disposables.add(userSegmentsMapping.subscribeWith(getUserSegmentMappingObserver(ids)))
    }

    /**
     * The ids are captured by the observer so mapSegments can filter against them once the mapping
     * arrives.
     */
    private fun getUserSegmentMappingObserver(ids: ArrayList<String>): BaseObserver<Result<ArrayList<UserSegmentMappingData>>> {
        return object : BaseObserver<Result<ArrayList<UserSegmentMappingData>>>(context, disposables) {

            override fun onNext(value: Result<ArrayList<UserSegmentMappingData>>) {

                value.response()?.body()?.let { mapping ->
                    mapSegments(ids, mapping)
                }
            }
        }
    }

    private fun mapSegments(ids: ArrayList<String>, mapping: ArrayList<UserSegmentMappingData>) {
        // The output keeps the mapping's order and drops null or empty labels; for example, ids
        // ["a","c"] with mapping a→"Sports", b→"Kids", c→null give ["Sports"].
        val segments = mapping.filter { ids.contains(it.id) }.map { it.label ?: "" }.filter { it.isNotEmpty() }
        trackingManager.setUserDataSegments(segments)
    }
}
