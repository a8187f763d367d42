/*
 * Callback contract through which web content reports checkout, navigation, error and page events
 * back to its host, with each reaction left to the implementer.
 */
package de.taltenex.model.utils.listener

import de.taltenex.features.deeplink.domain.model.Deeplink

interface WebListener {
  fun openCheckoutSuccess(
    bingo: Boolean,
    orderId: String,
    username: String
  )

  /**
   * Callers may omit bingo, which then defaults to false.
   */
  fun onCheckoutFinished(bingo: Boolean = false)
  fun onProductDetailCalled(productId: String)
  fun onReceivedError()
  fun openDeeplink(deeplink: Deeplink)
  fun onReloadUrl()
  fun onRegistrationComplete()
  fun onPageView()
  fun closeOverlay()
  fun onCheckoutEmpty()
  fun openWebUrl(url: String)
}
