package de.taltenex.view.fragments.profile

import androidx.fragment.app.Fragment

/**
 * @property fragment Fragment that is returned as the owner of the view model store.
 */
class ViewModelsFragmentProducerAlt(private val fragment: Fragment) : Function0<Fragment> {
    /**
     * Always returns the fragment given to the constructor; nothing is looked up per call.
     */
    override operator fun invoke(): Fragment = fragment
}
