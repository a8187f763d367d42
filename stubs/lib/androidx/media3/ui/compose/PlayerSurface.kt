// Stand-in for androidx.media3.ui.compose.PlayerSurface (media3-ui-compose, not served here): a
// SurfaceView or TextureView in the composition that the player renders its video into.
package androidx.media3.ui.compose

import android.view.SurfaceView
import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player

const val SURFACE_TYPE_SURFACE_VIEW = 1
const val SURFACE_TYPE_TEXTURE_VIEW = 2

@Composable
fun PlayerSurface(player: Player, modifier: Modifier = Modifier, surfaceType: Int = SURFACE_TYPE_SURFACE_VIEW) {
    // A new player gets a new view, so the old player is detached from the old one.
    key(player, surfaceType) {
        if (surfaceType == SURFACE_TYPE_TEXTURE_VIEW) {
            AndroidView(
                factory = { TextureView(it).also(player::setVideoTextureView) },
                modifier = modifier,
                onRelease = player::clearVideoTextureView,
            )
        } else {
            AndroidView(
                factory = { SurfaceView(it).also(player::setVideoSurfaceView) },
                modifier = modifier,
                onRelease = player::clearVideoSurfaceView,
            )
        }
    }
}
