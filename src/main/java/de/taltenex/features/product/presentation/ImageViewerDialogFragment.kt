/*
 * Shows product images full screen in a frameless dialog that fades in when it opens and fades out
 * before it closes. The images, start index and callbacks are handed over only through
 * newInstance. They live in plain fields and are not saved, which is why onCreate closes an
 * instance the system recreates. Page changes go straight to the caller's callback, and onDismiss
 * reports the close.
 */
package de.taltenex.features.product.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import de.taltenex.R
import de.taltenex.view.viewmodels.ProductImageVM
import kotlinx.coroutines.launch

class ImageViewerDialogFragment : DialogFragment() {

    private var images: List<ProductImageVM> = emptyList()
    private var startIndex = 0
    private var onPageChangedCb: (Int) -> Unit = {}
    private var onClosedCb: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
        // Recreated by the system (rotation, process restore), the viewer has neither the images
        // nor the callbacks of newInstance, so it closes instead of showing nothing.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Tears the composition down when the fragment's view lifecycle ends, so each new view
        // builds its own composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Opacity starts at 0 and is remembered across recompositions, so they keep the
            // current value instead of resetting it.
            val alpha = remember { Animatable(0f) }
            val scope = rememberCoroutineScope()

            // The Unit key starts the fade-in once per composition, and recomposition does not
            // restart it.
            LaunchedEffect(Unit) {
                alpha.animateTo(1f, animationSpec = tween(VIEWER_FADE_DURATION))
            }

            Surface(modifier = Modifier.fillMaxSize().graphicsLayer { this.alpha = alpha.value }) {
                ImageViewerScreen(
                    images,
                    startIndex,
                    onPageChangedCb,
                    {
                        // Fade out first and dismiss only once the animation ran to its end
                        scope.launch {
                            val result = alpha.animateTo(0f, animationSpec = tween(VIEWER_FADE_DURATION))
                            // A second close tap starts a new animateTo, which cancels the first
                            // launch, so only the last fade to finish dismisses.
                            if (result.endReason == AnimationEndReason.Finished) {
                                dismiss()
                            }
                        }
                    },
                )
            }
        }
    }

    /**
     * For a recreated instance the callback is still the empty default, so that close reports
     * nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClosedCb()
    }

    companion object {
        const val TAG = "ImageViewerDialogFragment"

        /**
         * The parameterless constructor that the system uses leaves the list empty and the
         * callbacks as no-ops.
         */
        fun newInstance(
            images: List<ProductImageVM>,
            startIndex: Int,
            onPageChanged: (Int) -> Unit,
            onClosed: () -> Unit,
        ): ImageViewerDialogFragment = ImageViewerDialogFragment().apply {
            this.images = images
            this.startIndex = startIndex
            this.onPageChangedCb = onPageChanged
            this.onClosedCb = onClosed
        }
    }
}

/**
 * Duration in milliseconds, shared by the fade-in and the fade-out.
 */
private const val VIEWER_FADE_DURATION = 300
