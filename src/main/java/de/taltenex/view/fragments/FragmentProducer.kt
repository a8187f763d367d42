/*
 * Returns the same fragment it was built with on every call.
 */
package de.taltenex.view.fragments

import androidx.fragment.app.Fragment

public class FragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
