/*
 * Shared PDF values; PdfOpener sets PDF_MIME_TYPE as its view intent's data type.
 */
package de.taltenex.features.download.common

/**
 * Download/PDF Constants
 *
 */
object Constants {
    const val PDF_INVOICE_NAME = "rechnung.pdf"
    const val PDF_MIME_TYPE = "application/pdf"
}
