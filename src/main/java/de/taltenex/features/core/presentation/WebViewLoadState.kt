/*
 * Mutable holder for a loaded token, a loaded URL and a released flag, starting null, null and
 * false.
 */
package de.taltenex.features.core.presentation

internal class WebViewLoadState {
  var loadedToken: Int? = null
  var loadedUrl: String? = null
  var released: Boolean = false
}
