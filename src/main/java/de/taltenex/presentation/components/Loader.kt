/*
 * Shows a loading indicator in a square box that grows with the user's font scale. When system
 * animators are on, it plays a looping Lottie animation from a raw resource. When they are off, it
 * shows a static loading text inside a white circle of the same size. The default for
 * animationsEnabled is read from ValueAnimator on each call, so callers and previews can force
 * either branch.
 */
package de.taltenex.presentation.components

import android.animation.ValueAnimator
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import de.taltenex.R
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.interstateRegular

@Composable
fun Loader(
    modifier: Modifier = Modifier,
    color: Color = Color.Transparent,
    animationsEnabled: Boolean = ValueAnimator.areAnimatorsEnabled()
) {
    // The font scale never shrinks the box below 72dp. For example, a scale of 1.3 gives 93.6dp,
    // and a scale of 0.85 stays at 72dp.
    val size = 72.dp * LocalDensity.current.fontScale.coerceAtLeast(1f)
    Box(
        modifier = modifier
            .size(size)
            .background(color),
        contentAlignment = Alignment.Center
    ) {
        // This fallback covers devices where animator duration scale is zero. There the looping
        // animation would not run, so readable text replaces it.
        if (!animationsEnabled) {
            // The text is clipped to a white circle of the box size, with 16dp inner padding.
            // Beyond two lines it is cut off rather than growing the circle.
            Text(
                text = stringResource(R.string.content_loading),
                modifier = Modifier
                    .then(
                        Modifier
                            .clip(CircleShape)
                            .background(taltenexWhite)
                            .size(size)
                    )
                    .padding(16.dp)
                    .wrapContentSize(Alignment.Center),
                color = taltenexBlue,
                fontSize = 15.sp,
                fontFamily = interstateRegular,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                maxLines = 2,
            )
        } else {
            // The composition loads asynchronously. It stays null until the resource is parsed,
            // and the animation draws nothing until then.
            val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.preloader))

            // Int.MAX_VALUE is the value Lottie treats as repeating forever. ContentScale.Inside
            // only scales the artwork down to fit the box, never up.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.fillMaxSize(),
                iterations = Int.MAX_VALUE,
                contentScale = ContentScale.Inside,
            )
        }
    }
}

@Preview(group = "Shared", name = "Loader", showBackground = true)
@PreviewFontScale
@Composable
fun LoaderPreview() {
    // Forces the text branch so the preview shows the fallback under each font scale that
    // @PreviewFontScale renders.
    Loader(animationsEnabled = false)
}
