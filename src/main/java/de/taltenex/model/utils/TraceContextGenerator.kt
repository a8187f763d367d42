/*
 * Builds random IDs for a W3C traceparent header: a 32-hex trace ID, a 16-hex span ID and the
 * sampled flag set.
 */
package de.taltenex.model.utils

import java.util.UUID

object TraceContextGenerator {
    fun generateTraceId(): String = UUID.randomUUID().toString().replace("-", "")

    fun generateTraceparent(traceId: String): String {
        val spanId = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
        return "00-$traceId-$spanId-01"
    }
}
