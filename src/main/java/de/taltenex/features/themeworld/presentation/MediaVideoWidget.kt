/*
 * Plays a video for a media item inside a fixed-height box. An optional still image covers the box
 * until playback is ready. One player is built per video source through a Hilt entry point and
 * starts from the position the view model last stored for that source. When the player leaves
 * composition, its position is saved back and the player is released. A flag shared between the
 * player listener and the layout crossfades, over 100 ms, between the image and a cropped
 * texture-backed player surface.
 */
package de.taltenex.features.themeworld.presentation

import android.animation.ValueAnimator
import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.compose.PlayerSurface
import androidx.media3.ui.compose.SURFACE_TYPE_TEXTURE_VIEW
import androidx.media3.ui.compose.modifiers.resizeWithContentScale
import androidx.media3.ui.compose.state.rememberPresentationState
import dagger.hilt.android.EntryPointAccessors
import de.taltenex.R
import de.taltenex.di.VideoPlayerEntryPoint
import de.taltenex.features.themeworld.domain.model.Media
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@OptIn(UnstableApi::class)
@Composable
fun MediaVideoWidget(
    video: Media.MediaVideo?,
    image: Media.MediaImage? = null,
    height: Dp? = null,
    width: Dp,
    sizeType: SizeType?,
    horizontalPadding: Dp = 0.dp,
    playerViewModel: VideoViewModel = viewModel()
) {

    // All content sits inside this let, so a null video draws nothing at all, not even the
    // fallback image.
    video?.let { media ->
        // The fallback image stays visible until the player reports it is ready
        var displayFallback by remember { mutableStateOf(true) }

        val context = LocalContext.current
        // With no key, the entry point lookup runs once for as long as the widget stays in
        // composition.
        val videoPlayerFactory = remember {
            EntryPointAccessors.fromApplication(
                context,
                VideoPlayerEntryPoint::class.java
            ).videoPlayerFactory()
        }

        with(LocalDensity.current) { width.toPx() }
        val localDensity = LocalDensity.current

        val heightPx = height?.let { with(localDensity) { height.toPx() } }
        // Keyed on videoSrc, so a new source builds a new player. Both effects below are keyed on
        // localPlayer, so the old player is then disposed (position saved, released) and the new
        // one is started.
        val localPlayer: ExoPlayer = remember(media.videoSrc) {
            Timber.v("player: create ${media.videoSrc}")
            videoPlayerFactory.build(context, media.videoSrc, object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    super.onPlaybackStateChanged(state)
                    // Only STATE_READY changes the flag, and nothing sets it back to true. Later
                    // buffering, or a switch to a new source, therefore keeps the player surface
                    // showing.
                    if (state == Player.STATE_READY) {
                        // The Compose state write is launched on the main dispatcher rather than
                        // done directly inside the listener callback.
                        CoroutineScope(Dispatchers.Main).launch {
                            displayFallback = false
                        }
                    }
                }
            })
        }

        LaunchedEffect(localPlayer) {
            // When system animator effects are off, the player is never prepared. It never reaches
            // STATE_READY, so the fallback image stays visible.
            if (ValueAnimator.areAnimatorsEnabled()) {
                // The seek comes before prepare, so the first load starts at the position stored
                // for this source rather than at zero.
                localPlayer.seekTo(playerViewModel.getLastPlaybackPosition(media.videoSrc))
                localPlayer.prepare()
                localPlayer.playWhenReady = true
            }
            Timber.v("player $localPlayer: starting")
        }

        DisposableEffect(localPlayer) {
            onDispose {
                Timber.v("player $localPlayer: released")
                // The position is read before release and stored under the same videoSrc key used
                // for the seek. Returning to this source later therefore resumes where it stopped.
                playerViewModel.updatePlaybackPosition(media.videoSrc, localPlayer.currentPosition)
                localPlayer.release()
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .let {
                    if (height != null) {
                        // requiredHeight ignores the parent's constraints, so height sets the
                        // exact height of the widget.
                        it.requiredHeight(height)
                    } else {
                        // Without an explicit height, the box takes its height from a dimension
                        // resource and respects the parent's constraints.
                        it.height(dimensionResource(R.dimen.waveTeaserFullWidthHeight))
                    }
                }
                .clipToBounds(),
            contentAlignment = Alignment.TopStart,
        ) {
            // This block and the next have opposite visibility, so the image fades out while the
            // video fades in, each over 100 ms.
            AnimatedVisibility(
                visible = displayFallback,
                enter = fadeIn(tween(100)),
                exit = fadeOut(tween(100))
            ) {
                // If no image is given, the box stays empty until the player is ready.
                image?.let {
                    MediaWidget(
                        image,
                        width
                    )
                }
            }
            AnimatedVisibility(
                visible = !displayFallback,
                enter = fadeIn(tween(100)),
                exit = fadeOut(tween(100))
            ) {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize()
                        .clipToBounds()
                ) {
                    createRef()

                    val presentationState = rememberPresentationState(localPlayer)

                    // ContentScale.Crop fills the box and may overflow it; clipToBounds on the
                    // layout and the box cuts off the excess. A TextureView surface is composited
                    // like other views, so the fade applies to the video frames too.
                    PlayerSurface(
                        localPlayer,
                        modifier = Modifier
                            .resizeWithContentScale(
                                contentScale = ContentScale.Crop,
                                videoSizeDp = presentationState.videoSizeDp,
                            )
                            .semantics(mergeDescendants = false) {
                                // When altText is present it becomes the content description;
                                // otherwise the surface is hidden from accessibility services.
                                media.altText
                                    ?.let { contentDescription = it } ?: invisibleToUser()
                            },
                        surfaceType = SURFACE_TYPE_TEXTURE_VIEW,
                    )
                }
            }
        }
    }
}
