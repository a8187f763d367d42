/*
 * Holds bottom navigation state as three lazily created live values that start empty until a
 * screen posts a value.
 */
package de.taltenex.presentation.general

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BottomNavigationViewModel : ViewModel () {
    val activeMenuItemId: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val wishlistBadgeCount: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val cartBadgeCount: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
}
