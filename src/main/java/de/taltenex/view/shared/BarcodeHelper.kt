/*
 * Renders a string as an ITF barcode bitmap sized for a view. The digits are padded to an even
 * count, ZXing encodes them into a bit matrix, and the matrix is copied pixel by pixel into an
 * ARGB bitmap.
 */
package de.taltenex.view.shared

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import java.util.EnumMap

object BarcodeHelper {

    fun createBarcode(barcode: String, viewWidth: Int, viewHeight: Int): Bitmap? {

        val multiFormatWriter = MultiFormatWriter()

        var barcodeToEncode = barcode

        val barcodeLength = barcode.length

        // An odd length gives 1 here, so "12345" is encoded as "012345". A leading zero does not
        // change the digits' value.
        val additionalZeros = barcodeLength % 2

        // ITF needs an even number of digits
        if (additionalZeros != 0) {

            barcodeToEncode = "0$barcode"
        }

        val bitMatrix: BitMatrix

        try {

            val hintMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)

            hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8")

            bitMatrix = multiFormatWriter.encode(barcodeToEncode, BarcodeFormat.ITF, viewWidth, viewHeight, hintMap)

        } catch (iae: IllegalArgumentException) {

            // Input that the writer rejects ends as null instead of an exception, so callers must
            // handle a missing bitmap.
            return null
        }

        val matrixWidth = bitMatrix.width

        val matrixHeight = bitMatrix.height

        val pixels = IntArray(matrixWidth * matrixHeight)

        for (y in 0 until matrixHeight) {

            // Pixels are stored row by row: pixel (x, y) is at y * width + x, which matches the
            // stride passed to setPixels.
            val offset = y * matrixWidth

            for (x in 0 until matrixWidth) {

                // Set modules become opaque black and all others opaque white.
                pixels[offset + x] = if (bitMatrix[x, y]) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
            }
        }

        val bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)

        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)

        return bitmap
    }
}
