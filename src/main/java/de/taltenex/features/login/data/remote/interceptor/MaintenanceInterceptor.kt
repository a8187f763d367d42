/*
 * Turns a 503 into a blocking wait. The handler is told maintenance is on, and the same request is
 * re-sent every SECONDS_TO_CHECK_MAINTENANCE_URL seconds until a non-503 arrives. Then the handler
 * is switched off and that response is returned. The calling thread waits on a future for each
 * attempt. An interrupt or a failed attempt ends the wait with a made-up 503.
 */
package de.taltenex.features.login.data.remote.interceptor

import de.taltenex.features.core.common.MaintenanceHandler
import de.taltenex.features.login.common.Constants.SECONDS_TO_CHECK_MAINTENANCE_URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MaintenanceInterceptor(
    private val maintenanceHandler: MaintenanceHandler,
) : Interceptor {

    /**
     * A single scheduler thread is shared by every call on this instance, so concurrent waits
     * queue their retries on it.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        var response: Response = chain.proceed(request)

        var isInMaintenance = response.code == 503

        // This runs for every response, so any non-503 response also reports maintenance as off.
        maintenanceHandler.toggleMaintenance(isInMaintenance)

        if (isInMaintenance) {
            // The 503 is closed before it is replaced, so its connection and body are released.
            response.close()

            // Retry every 60 seconds until the server leaves maintenance mode
            do {
                val future = CompletableFuture<Response>()

                scheduler.schedule(
                    {
                        @Suppress("TooGenericExceptionCaught")
                        try {
                            // chain.proceed runs on the scheduler thread, and its result or
                            // exception is handed back through the future.
                            future.complete(chain.proceed(request))
                        } catch (e: Exception) {
                            future.completeExceptionally(e)
                        }
                    },
                    SECONDS_TO_CHECK_MAINTENANCE_URL,
                    TimeUnit.SECONDS,
                )

                @Suppress("TooGenericExceptionCaught")
                response = try {
                    future.get()
                } catch (_: InterruptedException) {
                    // Sets the interrupt flag again so that code above this call can still see the
                    // interrupt.
                    Thread.currentThread().interrupt()
                    return buildErrorResponse(chain.request(), "Request Interrupted")
                } catch (e: ExecutionException) {
                    val cause = e.cause
                    // Uses the cause's message when it has non-blank text, otherwise the fixed
                    // fallback.
                    val msg = cause?.message.orEmpty().ifBlank { "Maintenance check failed" }
                    return buildErrorResponse(chain.request(), msg)
                }

                isInMaintenance = response.code == 503

                if (!isInMaintenance) {
                    maintenanceHandler.toggleMaintenance(false)
                    return response
                }

                response.close()
            } while (isInMaintenance)
        }

        return response
    }

    private fun buildErrorResponse(
        request: Request,
        message: String,
    ): Response {
        // Built locally with a 503 code and an empty JSON object body, so callers treat it like a
        // server 503.
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(503)
            .message(message)
            .body(
                "{}".toResponseBody(
                    "application/json".toMediaTypeOrNull(),
                ),
            )
            .build()
    }
}
