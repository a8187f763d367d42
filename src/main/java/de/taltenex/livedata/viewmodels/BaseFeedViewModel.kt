/*
 * Base feed view model whose error flag and loading LiveData sit in the companion object, so all
 * instances and subclasses share one copy.
 */
package de.taltenex.livedata.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

open class BaseFeedViewModel(val app: Application) : AndroidViewModel(
    app
) {
    companion object{
        var hasError = false
        private val showLoading = MutableLiveData<Boolean>()
    }

    fun hasError(): Boolean {
       return hasError
    }

    fun showLoading(): MutableLiveData<Boolean> {
       return showLoading
    }
}
