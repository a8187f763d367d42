// Stand-in for androidx.media3.ui.compose.state (media3-ui-compose, not served here): the video
// size a player reports, as Compose state.
package androidx.media3.ui.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.media3.common.Player
import androidx.media3.common.VideoSize

class PresentationState(player: Player) {
    /** The video's display size (pixels widened by the pixel aspect ratio), or null while unknown. */
    var videoSizeDp: Size? by mutableStateOf(sizeOf(player.videoSize))
        private set

    internal val listener = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            videoSizeDp = sizeOf(videoSize)
        }
    }

    private companion object {
        fun sizeOf(videoSize: VideoSize): Size? =
            if (videoSize.width == 0 || videoSize.height == 0) null
            else Size(videoSize.width * videoSize.pixelWidthHeightRatio, videoSize.height.toFloat())
    }
}

@Composable
fun rememberPresentationState(player: Player): PresentationState {
    val state = remember(player) { PresentationState(player) }
    DisposableEffect(player) {
        player.addListener(state.listener)
        onDispose { player.removeListener(state.listener) }
    }
    return state
}
