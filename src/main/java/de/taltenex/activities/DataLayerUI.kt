package de.taltenex.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.features.data_layer.common.BottomNavActions
import de.taltenex.features.data_layer.presentation.DataLayerScreen
import de.taltenex.features.data_layer.presentation.DataLayerViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Debug viewer of the tracking data layer, opened by shaking the game screen. It shows one
 * tracked entry at a time.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@AndroidEntryPoint
class DataLayerUI : Hilt_DataLayerUI() {
    private val viewModel: DataLayerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val currentEntry by viewModel.currentEntry.collectAsStateWithLifecycle()
            // The screen's previous arrow leads to the newer entry and its next arrow to the older
            // one, which the view model calls next and previous.
            DataLayerScreen(
                currentEntry = currentEntry,
                filterEntries = viewModel.getFilterItems(),
                onFilterItemSelect = {
                    viewModel.setFilter(it)
                    viewModel.toggleFilter(false)
                },
                onPreviousClick = viewModel::onNextEntry,
                onNextClick = viewModel::onPreviousEntry,
                onNavigationIconClick = ::close,
                onBottomNavItemClick = ::onBottomNavAction,
            )
        }
    }

    private fun onBottomNavAction(action: BottomNavActions) {
        when (action) {
            BottomNavActions.EXPORT_DATALAYER -> export()
            BottomNavActions.CLEAR_DATALAYER -> viewModel.clearDataLayer()
            BottomNavActions.OPEN_FILTER_DATALAYER -> viewModel.toggleFilter(true)
            BottomNavActions.CLOSE_FILTER_DATALAYER -> viewModel.toggleFilter(false)
        }
    }

    /**
     * Shares every tracked entry as JSON text.
     */
    private fun export() {
        val json = GsonBuilder().setPrettyPrinting().create().toJson(viewModel.trackingManager.trackingData.value)
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, json)
        }
        startActivity(Intent.createChooser(send, null))
    }

    private fun close() {
        finish()
        overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_down)
    }
}
