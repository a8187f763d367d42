/*
 * Holds one LiveData flag, starting false, for the store finder pin.
 */
package de.taltenex.livedata.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FeatureCommunicationViewModel : ViewModel() {
    var displayStoreFinderPin = MutableLiveData<Boolean>(false)
}
