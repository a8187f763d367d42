package de.taltenex.view.shared

import android.Manifest
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.WindowManager
import androidx.annotation.RequiresPermission
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs the back camera for a vision Detector: the preview goes to a SurfaceHolder and each preview
 * frame goes to the detector, whose processor gets the detections. Unlike the play services
 * CameraSource, the flash mode can be switched while the preview runs (the scanner's torch).
 */
@Suppress("DEPRECATION")
class CameraSource private constructor(
    private val context: Context?,
    private val detector: Detector<*>,
    private val focusMode: String?,
) {

    class Builder(private val context: Context?, private val detector: Detector<*>) {
        private var focusMode: String? = null

        fun setFocusMode(mode: String) = apply { focusMode = mode }

        fun build() = CameraSource(context, detector, focusMode)
    }

    private var camera: Camera? = null
    private var frameExecutor: ExecutorService? = null

    // Guards the camera between the frame thread, which hands buffers back, and stop().
    private val cameraLock = Any()

    /**
     * One of Camera.Parameters' FLASH_MODE_* values; modes the camera does not support are ignored.
     */
    var flashMode: String? = null
        set(value) {
            field = value
            camera?.let { applyParameters(it) }
        }

    /**
     * Opens the camera and starts the preview on the holder; a second call while running does
     * nothing.
     */
    @RequiresPermission(Manifest.permission.CAMERA)
    @Throws(IOException::class)
    fun start(holder: SurfaceHolder): CameraSource {
        if (camera != null) return this
        val openedCamera = Camera.open() ?: throw IOException("No back camera")
        try {
            applyParameters(openedCamera)
            val size = openedCamera.parameters.previewSize
            val rotation = frameRotation()
            val executor = Executors.newSingleThreadExecutor()
            // One buffer: while a frame is being detected the camera drops the newer ones, so the
            // detector always works on a recent frame.
            openedCamera.addCallbackBuffer(ByteArray(size.width * size.height * 3 / 2))
            openedCamera.setPreviewCallbackWithBuffer { data, cam ->
                executor.execute {
                    try {
                        detector.receiveFrame(
                            Frame.Builder()
                                .setImageData(ByteBuffer.wrap(data), size.width, size.height, ImageFormat.NV21)
                                .setTimestampMillis(System.currentTimeMillis())
                                .setRotation(rotation)
                                .build()
                        )
                    } finally {
                        synchronized(cameraLock) {
                            if (camera === cam) cam.addCallbackBuffer(data)
                        }
                    }
                }
            }
            openedCamera.setPreviewDisplay(holder)
            openedCamera.startPreview()
            synchronized(cameraLock) { camera = openedCamera }
            frameExecutor = executor
        } catch (ex: Exception) {
            // The camera is freed on any failed start, so a later start can open it again.
            openedCamera.release()
            throw ex
        }
        return this
    }

    /**
     * Stops the preview and frees the camera; the detector is left to its owner.
     */
    fun stop() {
        frameExecutor?.shutdownNow()
        frameExecutor = null
        synchronized(cameraLock) {
            camera?.apply {
                setPreviewCallbackWithBuffer(null)
                stopPreview()
                release()
            }
            camera = null
        }
    }

    private fun applyParameters(camera: Camera) {
        val parameters = camera.parameters
        focusMode?.takeIf { parameters.supportedFocusModes?.contains(it) == true }?.let {
            parameters.focusMode = it
        }
        flashMode?.takeIf { parameters.supportedFlashModes?.contains(it) == true }?.let {
            parameters.flashMode = it
        }
        parameters.previewFormat = ImageFormat.NV21
        camera.parameters = parameters
    }

    /**
     * The frame rotation (Frame.ROTATION_*) of the back camera for the current display rotation.
     */
    private fun frameRotation(): Int {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) break
        }
        val displayRotation = (context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
            ?.defaultDisplay?.rotation ?: 0
        return ((info.orientation - displayRotation * 90 + 360) % 360) / 90
    }
}
