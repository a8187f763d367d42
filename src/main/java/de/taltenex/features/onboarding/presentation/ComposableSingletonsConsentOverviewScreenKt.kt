/*
 * Holds two reusable composable lambdas for the consent overview: a spaced headline for use as a
 * lazy list item, and a gradient overlay used as animated-visibility content.
 */
package de.taltenex.features.onboarding.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.regularL

internal object `ComposableSingletons$ConsentOverviewScreenKt` {
  /**
   * 60dp above and 48dp below frame the headline. Because it extends LazyItemScope, it must be
   * used as lazy list item content.
   */
  internal val `_lambda$_1934844718`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(60.dp))
    Text(
        text = stringResource(R.string.onboarding_05_headline),
        modifier = Modifier.fillMaxWidth(),
        style = regularL.copy(color = taltenexBluishGrey),
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(48.dp))
  }

  /**
   * A 48dp full-width strip shades top to bottom from transparent through 60% to full
   * taltenexLightGrey, so whatever it covers fades into that grey. It runs inside an
   * AnimatedVisibility content scope.
   */
  internal val `lambda$1539253270`: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().height(48.dp).background(Brush.verticalGradient(
            listOf(Color.Transparent, taltenexLightGrey.copy(0.6f), taltenexLightGrey)))
    )
  }
}
