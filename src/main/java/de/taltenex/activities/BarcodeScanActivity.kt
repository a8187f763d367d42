package de.taltenex.activities

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.view.fragments.BarcodeScanFragment

/**
 * Hosts BarcodeScanFragment. The caller's extras (SCAN_CONTEXT, ARG_SCAN_REFERRER, ...) are the
 * fragment's arguments, and the fragment sets the result ("bonusCardId" or the product extras).
 */
@AndroidEntryPoint
class BarcodeScanActivity : Hilt_BarcodeScanActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modal)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.contentContainer, BarcodeScanFragment.newInstance(intent.extras), BarcodeScanFragment.TAG)
                .commit()
        }
    }
}
