package de.taltenex.features.download.domain.use_case

import java.io.File

/**
 * LocalFolderFinderUseCase, search for a download local folder
 *
 * Find it or create it.
 *
 */
class LocalFolderFinderUseCase(
    val storageDirectory: File,
) {
    fun getLocalDownloadFolder(): File {
        val downloadsFolder = File(storageDirectory, DOWNLOAD_FOLDER)
        if (!downloadsFolder.exists()) {
            // mkdirs also creates storageDirectory and any other missing parents.
            downloadsFolder.mkdirs()
        }
        return downloadsFolder
    }

    companion object {
        private const val DOWNLOAD_FOLDER = "downloads"
    }
}
