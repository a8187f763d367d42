/*
 * Callback invoked after a requested permission has been granted.
 */
package de.taltenex.view.shared

interface PermissionListener {

    fun onPermissionGranted()
}
