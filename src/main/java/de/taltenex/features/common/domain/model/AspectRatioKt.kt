/*
 * Parses the ratio string as first part divided by last part, so "16:9" gives about 1.78, and the
 * four-three check compares that quotient exactly to 4/3.
 */
@file:JvmName("AspectRatioKt")

package de.taltenex.features.common.domain.model

fun AspectRatio.getRatioFactor() =
    ratio.split(":").run { component1().toFloat() / last().toFloat() }

fun AspectRatio.isFourThreeRatio() =
    ratio.split(":").run { component1().toFloat() / last().toFloat() } == (4F/3F)
