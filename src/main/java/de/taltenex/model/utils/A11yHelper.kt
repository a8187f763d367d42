/*
 * Scales and caps Compose text sizes using the screen's density and font scale. withDensity
 * returns the sp value times density times fontScale as a raw float. Each maxSizeN getter sends
 * its sp value and cap to calculateMaxHeight, which relies on getScreenDensityFontScale for the
 * factor.
 */
package de.taltenex.model.utils

import android.util.DisplayMetrics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
@ReadOnlyComposable
fun TextUnit.withDensity(): Float {
    return value * (LocalDensity.current.density * LocalDensity.current.fontScale)
}

val TextUnit.maxSize36: TextUnit
    @Composable get() = calculateMaxHeight(
        value, 36f
    )

val TextUnit.maxSize30: TextUnit
    @Composable get() = calculateMaxHeight(
        value, 30f
    )

val TextUnit.maxSize26: TextUnit
    @Composable get() = calculateMaxHeight(
        value, 26f
    )

val TextUnit.maxSize22: TextUnit
    @Composable get() = calculateMaxHeight(
        value, 22f
    )

val TextUnit.maxSize18: TextUnit
    @Composable get() = calculateMaxHeight(
        value, 18f
    )

val TextUnit.maxSize10: TextUnit
    @Composable get() = calculateMaxHeight(
        value, 10f
    )

// Caps the scaled font size so that it never exceeds the given maximum
@Composable
fun calculateMaxHeight(size: Float, max: Float): TextUnit {
    // If the scaled size passes the cap, the cap is divided back by the factor so it renders at
    // exactly max; e.g. 20sp with factor 2 gives 40 > 36, so 18.sp.
    val newFontSize = if ((size * getScreenDensityFontScale()) > max) {
        (max / getScreenDensityFontScale()).sp
    } else {
        size.sp
    }
    return newFontSize
}

@Composable
fun getScreenDensityFontScale(): Float {
    return if (LocalInspectionMode.current) {
        LocalDensity.current.fontScale
    } else {
        // In previews only fontScale counts; otherwise e.g. density 3.0, stable 480/160 = 3.0,
        // fontScale 1.3 gives 1.3.
        LocalDensity.current.density - DisplayMetrics.DENSITY_DEVICE_STABLE / 160f + LocalDensity.current.fontScale
    }
}
