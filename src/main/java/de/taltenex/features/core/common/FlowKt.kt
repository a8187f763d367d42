/*
 * Turns a loading flag flow into one that emits true only after the flag stays true for the delay,
 * and emits false at once. transformLatest cancels a pending true when false arrives first, so a
 * 150 ms load with the 200 ms default never emits true.
 */
@file:JvmName("FlowKt")

package de.taltenex.features.core.common

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

fun Flow<Boolean>.delayedLoading(delay: Duration = 200.milliseconds) = this
    .distinctUntilChanged()
    .transformLatest { isLoading ->
        emitAll(
            if (isLoading) {
                flow {
                    delay(delay)
                    emit(true)
                }
            } else flowOf(false)
        )
    }
    .distinctUntilChanged()
