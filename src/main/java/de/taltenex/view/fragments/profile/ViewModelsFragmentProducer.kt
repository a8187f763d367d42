package de.taltenex.view.fragments.profile

import androidx.fragment.app.Fragment

/**
 * @property fragment Fragment that is returned as the owner of the view model store.
 */
class ViewModelsFragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    /**
     * Always returns the fragment given to the constructor, with no lookup on each call.
     */
    override operator fun invoke(): Fragment = fragment
}
