/*
 * Builds the OkHttp ConnectionSpec that narrows the MODERN_TLS defaults to TLS 1.2 and 1.3 and an
 * explicit list of AEAD cipher suites.
 */
package de.taltenex.data.remote

import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.TlsVersion

object ConnectionSpecBuilder {
    /**
     * Each call returns a new spec; a handshake succeeds only if the server agrees on one of the
     * listed versions and suites, and the list is spread from a typed array because cipherSuites
     * takes varargs.
     */
    fun build(): ConnectionSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
        // remove TLSv1 and TLSv1.1
        .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
        // remove legacy ciphers
        .cipherSuites(
            *listOf(
                // TLSv1.3
                CipherSuite.TLS_AES_128_GCM_SHA256,
                CipherSuite.TLS_AES_256_GCM_SHA384,
                CipherSuite.TLS_CHACHA20_POLY1305_SHA256,

                // TLSv1.2
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                CipherSuite.TLS_ECDHE_PSK_WITH_CHACHA20_POLY1305_SHA256,
                CipherSuite.TLS_DHE_DSS_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_DHE_DSS_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
            ).toTypedArray()
        ).build()
}
