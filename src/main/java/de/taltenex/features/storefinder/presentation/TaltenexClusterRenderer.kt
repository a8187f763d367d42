/*
 * Draws store markers for the Maps clustering utility: single stores use their own icon, and
 * clusters get an icon inflated from a layout showing their item count. The constructor registers
 * this object as the cluster manager's renderer and installs both click handlers. Cluster taps
 * zoom the camera to fit the cluster's stores. Store taps push zoom and selection state into the
 * StoreFinderViewModel and open that store's detail.
 */
package de.taltenex.features.storefinder.presentation

import android.content.Context
import android.view.LayoutInflater
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import de.taltenex.R
import de.taltenex.features.storefinder.domain.data.MapCalculator
import de.taltenex.features.storefinder.domain.data.model.StoreMapPointCluster
import de.taltenex.features.storefinder.domain.use_case.StoreFinderViewModel
import timber.log.Timber

class TaltenexClusterRenderer(
    context: Context, map: GoogleMap, clusterManager: ClusterManager<StoreMapPointCluster>,
    viewModel: StoreFinderViewModel
) :
    DefaultClusterRenderer<StoreMapPointCluster>(context, map, clusterManager) {
    private val clusterIconGenerator: IconGenerator = IconGenerator(context)

    init {
        val inflater = LayoutInflater.from(context)
        val clusterView = inflater.inflate(R.layout.view_storefinder_cluster, null)
        clusterIconGenerator.setContentView(clusterView)
        // Removing the generator's default background leaves only the inflated layout visible in
        // the cluster icon.
        clusterIconGenerator.setBackground(null)
        clusterManager.renderer = this
        clusterManager.setOnClusterClickListener {
            Timber.v("cluster is null: ${it == null}")
            // A null cluster yields null positions, so the camera is left unchanged.
            val positions: List<StoreMapPointCluster>? = it?.items?.toList()
            positions?.let { pos ->
                val bounds = MapCalculator(pos).clusterBounds()
                // The 40 is padding in pixels around the bounds, which keeps edge markers away
                // from the map border.
                val center = CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    40
                )
                map.animateCamera(center)
            }
            // Returning true consumes the tap, so the map's default marker handling does not run.
            return@setOnClusterClickListener true
        }
        clusterManager.setOnClusterItemClickListener {
            if (it == null) return@setOnClusterItemClickListener true
            // Saves the current zoom and promotes the temporary active position to the current one
            // before the detail opens; distance updates are switched off.
            viewModel.currentZoomLevel.value = map.cameraPosition.zoom
            viewModel.currentActivePositionState.value =
                viewModel.tempActivePositionState.value
            viewModel.updateDistance.value = false
            viewModel.detailClickAction(it.storeCode, null)
            return@setOnClusterItemClickListener true
        }
    }

    override fun onBeforeClusterItemRendered(
        item: StoreMapPointCluster,
        markerOptions: MarkerOptions
    ) {
        markerOptions.icon(item.getIcon())
        markerOptions.visible(true)
        super.onBeforeClusterItemRendered(item, markerOptions)
    }

    override fun onClusterItemRendered(clusterItem: StoreMapPointCluster, marker: Marker) {
        // Only fills an empty tag, so a tag set elsewhere is kept.
        if (marker.tag == null) marker.tag = "anything"
        super.onClusterItemRendered(clusterItem, marker)
    }

    /**
     * Does nothing on update, so the count icon is drawn only in onClusterRendered.
     */
    override fun onClusterUpdated(cluster: Cluster<StoreMapPointCluster>, marker: Marker) {
    }

    override fun onClusterRendered(cluster: Cluster<StoreMapPointCluster>, marker: Marker) {
        // The icon text is the cluster's item count; for example, a cluster of 12 stores shows 12.
        val bitmap = clusterIconGenerator.makeIcon(cluster.size.toString())

        try {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
        } catch (e: Exception) {
        }

        super.onClusterRendered(cluster, marker)
    }

    override fun getColor(clusterSize: Int): Int {
        return 0
    }
}
