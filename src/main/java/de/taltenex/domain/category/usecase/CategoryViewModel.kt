/*
 * Holds an expandable category tree for a screen and changes it in response to events sent through
 * onEvent. Toggle events open or close a category by recursively rebuilding immutable copies of
 * the tree, and Reload collects the repository's category flow into one StateFlow. Toggle and
 * OpenTarget share the isBlocked flag, so either one is dropped if any Toggle or OpenTarget came
 * less than 200 ms earlier. ReturnFromBackground postpones its reload while any top-level category
 * is open, and closeCategory runs that reload once none is open.
 */
package de.taltenex.domain.category.usecase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.taltenex.common.Resource
import de.taltenex.features.product_categories.domain.model.Category
import de.taltenex.features.product_categories.domain.repository.CategoryRepository
import de.taltenex.model.tracking.TrackingHelper

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class CategoryViewModel @Inject constructor(
    private val repository: CategoryRepository,
    private val trackingHelper: TrackingHelper
) : ViewModel() {

    /**
     * Every change replaces the whole state with a copy, and isLoading starts true until the first
     * result arrives.
     */
    private val _categoryState: MutableStateFlow<CategoryState> = MutableStateFlow(CategoryState())
    val categoryState: StateFlow<CategoryState> = _categoryState.asStateFlow()
    /**
     * Set by OpenTarget and reset to null by ClearTarget; null means there is no target.
     */
    var currentTarget: MutableLiveData<Category?> = MutableLiveData(null)

    /**
     * Volatile because it is cleared from a coroutine on the IO dispatcher but read wherever
     * onEvent is called.
     */
    @Volatile
    private var isBlocked = false
    /**
     * Set only by ReturnFromBackground and cleared only in closeCategory, just before the
     * postponed reload runs.
     */
    private var shouldReload = false

    private fun openCategory(category: Category) {
        val updatedCategories = openCategory(_categoryState.value.categories, category)
        _categoryState.value = _categoryState.value.copy(
            categories = updatedCategories
        )
    }

    /**
     * Matches only by internalId, so other fields of openedCategory are ignored. Example: given [A
     * open, B] and opening C under A, A stays visible and is searched again, C is opened with its
     * direct children closed but visible, C's siblings are hidden, and B is hidden.
     */
    private fun openCategory(categories: List<Category>?, openedCategory: Category): List<Category> {
        if (categories == null) return emptyList()

        return categories.map {
            if (it.internalId == openedCategory.internalId) {
                it.copy(
                    children = it.children?.map { category ->
                        category.copy(isOpen = false, isVisible = true)
                    },
                    isOpen = true,
                    isVisible = true
                )
            } else {
                // Only the branch leading to the opened category stays selected
                if (it.isOpen) {
                    it.copy(
                        children = openCategory(it.children, openedCategory),
                        isVisible = true
                    )
                } else {
                    it.copy(
                        isVisible = false
                    )
                }
            }
        }
    }

    /**
     * Only the top level is checked for open categories, and every branch stores the same rebuilt
     * list.
     */
    private fun closeCategory(category: Category) {
        val updatedCategories = closeCategory(_categoryState.value.categories, category)

        // A reload postponed while categories were open runs once all are closed
        if (shouldReload && updatedCategories.any { category -> category.isOpen }.not()) {
            shouldReload = false
            _categoryState.value = _categoryState.value.copy(
                categories = updatedCategories
            )
            // The closed tree is stored before the reload starts, so the loading state then
            // replaces it.
            onEvent(Event.Reload)
        } else if (shouldReload) {
            _categoryState.value = _categoryState.value.copy(
                categories = updatedCategories
            )
        } else {
            _categoryState.value = _categoryState.value.copy(
                categories = updatedCategories
            )
        }
    }

    private fun closeCategory(
        categories: List<Category>?, closedCategory: Category
    ): List<Category> {
        if (categories == null) return emptyList()

        // Searches only this level of the tree.
        val openedCategory = categories.find { it.internalId == closedCategory.internalId }

        // If the target is on this level, all of its siblings become closed and visible, and every
        // descendant is closed and hidden.
        return if (openedCategory != null) {
            categories.map {
                it.copy(
                    children = closeChildren(it.children), isOpen = false, isVisible = true
                )
            }
        } else {
            // Otherwise the open sibling stays open and visible, the other siblings are hidden,
            // and the search continues into every sibling's children.
            val openCategory = categories.find { it.isOpen }
            categories.map {
                it.copy(
                    children = closeCategory(it.children, closedCategory),
                    isOpen = it.internalId == openCategory?.internalId,
                    isVisible = it.internalId == openCategory?.internalId
                )
            }
        }
    }

    /**
     * Iterates over the top-level list as it was when called. Because a match on the top level
     * closes all siblings, the first call already closes the whole tree. An empty list does
     * nothing.
     */
    private fun closeAllCategories() {
        _categoryState.value.categories.forEach { category ->
            closeCategory(category)
        }
    }

    private fun closeChildren(categories: List<Category>?): List<Category> {
        if (categories == null) return emptyList()

        return categories.map {
            it.copy(
                children = closeChildren(it.children), isOpen = false, isVisible = false
            )
        }
    }

    /**
     * The collection runs in viewModelScope, so it stops when the ViewModel is cleared.
     */
    private fun loadDisplayCategories() {
        repository.getDisplayCategories().onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // A Success with null data leaves the state unchanged. Otherwise the
                    // repository's categories replace the current tree, including its open and
                    // visible flags.
                    result.data?.let { dataWrapper ->
                        _categoryState.value = _categoryState.value.copy(
                            categories = dataWrapper.data,
                            isLoading = false,
                            hasError = false,
                            trackingData = dataWrapper.trackingData
                        )
                    }
                }
                is Resource.Error -> {
                    _categoryState.value = _categoryState.value.copy(
                        isLoading = false, hasError = true
                    )
                }
                else -> {
                    // Any Resource other than Success or Error counts as loading.
                    _categoryState.value =
                        _categoryState.value.copy(isLoading = true, hasError = false)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun onEvent(event: Event) {
        when (event) {
            is Event.Toggle -> {
                if (isBlocked) return
                isBlocked = true

                // Uses the isOpen value of the category carried by the event, not the one in the
                // current state.
                if (event.category.isOpen) {
                    closeCategory(event.category)
                } else {
                    trackingHelper.trackClickOnCategoryInSearch(event.category.name)
                    openCategory(event.category)
                }

                viewModelScope.launch(Dispatchers.IO) {
                    delay(200)
                    isBlocked = false
                }
            }
            is Event.CloseAllCategories -> closeAllCategories()
            is Event.Reload -> loadDisplayCategories()
            is Event.OpenTarget -> {
                if (isBlocked) return
                isBlocked = true

                // MutableLiveData.value must be set on the main thread, so OpenTarget and
                // ClearTarget must be sent from it.
                currentTarget.value = event.category

                viewModelScope.launch(Dispatchers.IO) {
                    delay(200)
                    isBlocked = false
                }
            }
            is Event.ClearTarget -> currentTarget.value = null
            is Event.ReturnFromBackground -> {
                // Only top-level categories are checked.
                if (_categoryState.value.categories.any { category -> category.isOpen }) {
                    shouldReload = true
                } else {
                    onEvent(Event.Reload)
                }
            }
        }
    }

    data class CategoryState(
        val categories: List<Category> = emptyList(),
        val isLoading: Boolean = true,
        val hasError: Boolean = false,
        val trackingData: HashMap<String, Any> = hashMapOf()
    )

    /**
     * OpenTarget and Toggle are plain classes, so two instances are never equal.
     */
    sealed class Event {
        data object Reload : Event()
        data object CloseAllCategories : Event()
        data object ClearTarget : Event()
        data object ReturnFromBackground : Event()
        class OpenTarget(val category: Category) : Event()
        class Toggle(val category: Category) : Event()
    }
}
