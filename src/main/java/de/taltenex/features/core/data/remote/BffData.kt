/*
 * Wraps a response payload of any type together with its metadata.
 */
package de.taltenex.features.core.data.remote

data class BffData<T>(
    val data: T,
    val meta: BffMeta
)
