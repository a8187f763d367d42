/*
 * Watches networks with internet capability and starts a login from stored credentials when the
 * device comes online while no user is logged in. start seeds the online flag from the active
 * network and registers the callback, and stop unregisters it, so the calls must be paired in that
 * order. Callbacks add and remove networks in a shared set. The online flag goes false only once
 * that set is empty, and the login is attempted only on an offline-to-online transition.
 */
package de.taltenex.features.core.common

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import de.taltenex.features.customer.domain.repository.CustomerRepository
import de.taltenex.model.singletons.SessionManager

class ConnectivityMonitor(
    val connectivityManager: ConnectivityManager,
    val sessionManager: SessionManager,
    val customerRepository: CustomerRepository,
) {
    /**
     * Written from ConnectivityManager callbacks as well as from start, hence volatile.
     */
    @Volatile
    private var isOnline = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            onNetworkAvailable(network)
        }

        override fun onLost(network: Network) {
            onNetworkLost(network)
        }
    }
    private val availableNetworks = mutableSetOf<Network>()

    private fun onInternetAvailable() {
        if (!sessionManager.isLoggedInAsUser && !sessionManager.isLoading) {
            sessionManager.loginWithLocalCredentials(customerRepository)
        }
    }

    internal fun onNetworkAvailable(network: Network) {
        availableNetworks.add(network)
        // Guards against a second network becoming available and triggering another login while
        // already online.
        if (!isOnline) {
            isOnline = true
            onInternetAvailable()
        }
    }

    internal fun onNetworkLost(network: Network) {
        availableNetworks.remove(network)
        // Losing one of several networks keeps the monitor online.
        if (availableNetworks.isEmpty()) {
            isOnline = false
        }
    }

    fun start() {
        // If a network is already active, later onAvailable callbacks find isOnline true and skip
        // the login. The explicit check below covers that case, but only when a session start is
        // needed.
        isOnline = connectivityManager.activeNetwork != null
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        if (isOnline && sessionManager.needsAppSessionStart()) {
            onInternetAvailable()
        }
    }

    fun stop() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
