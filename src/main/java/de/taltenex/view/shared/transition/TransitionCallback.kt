/*
 * Implements every Transition.TransitionListener callback as an empty open method, so a subclass
 * overrides only the transition events it needs and the rest do nothing.
 */
package de.taltenex.view.shared.transition

import android.transition.Transition

open class TransitionCallback: Transition.TransitionListener {

    override fun onTransitionResume(transition: Transition) {

    }

    override fun onTransitionPause(transition: Transition) {

    }

    override fun onTransitionCancel(transition: Transition) {

    }

    override fun onTransitionStart(transition: Transition) {

    }

    override fun onTransitionEnd(transition: Transition) {

    }
}
