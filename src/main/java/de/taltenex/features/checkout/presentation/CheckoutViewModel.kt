/*
 * Holds the checkout screen's state in two state flows: one for what is shown (web view or error,
 * URL, loading flag) and one for a finished purchase. loadCheckout and openUrl switch to the web
 * view, web view callbacks clear the loading flag or switch to the error screen, and reload
 * repeats loadCheckout with the stored URL, so a null URL ends on the error screen. A completed
 * purchase stays set until onPurchaseHandled clears it.
 */
package de.taltenex.features.checkout.presentation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class CheckoutViewModel
  @Inject
  constructor() : ViewModel() {
    private val _state = MutableStateFlow(CheckoutState())

    val state = _state.asStateFlow()

    private val _completedPurchase = MutableStateFlow<CompletedPurchase?>(null)

    val completedPurchase = _completedPurchase.asStateFlow()

    fun loadCheckout(url: String?) {
      _state.update {
        if (url == null) {
          it.copy(
            content = CheckoutContent.Error,
            url = null,
            isLoading = false
          )
        } else {
          // The reload token grows by one on every load, so loading the same URL again, as reload
          // does, still yields a changed state; openUrl leaves the token as it is.
          it.copy(
            content = CheckoutContent.WebView,
            url = url,
            reloadToken = it.reloadToken + 1,
            isLoading = true
          )
        }
      }
    }

    fun openUrl(url: String) {
      _state.update {
        it.copy(
          content = CheckoutContent.WebView,
          url = url,
          isLoading = true
        )
      }
    }

    fun onPurchaseCompleted(
      bingo: Boolean,
      orderId: String?,
      email: String?
    ) {
      _completedPurchase.value = CompletedPurchase(
        bingo = bingo,
        orderId = orderId,
        email = email
      )
    }

    fun onPurchaseHandled() {
      _completedPurchase.value = null
    }

    fun onWebViewLoadingFinished() {
      _state.update {
        it.copy(isLoading = false)
      }
    }

    fun onWebViewError() {
      _state.update {
        it.copy(
          content = CheckoutContent.Error,
          isLoading = false
        )
      }
    }

    fun reload() {
      loadCheckout(url = _state.value.url)
    }
  }
