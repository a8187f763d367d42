/*
 * Supplies creation extras from the given producer, or from the host activity's defaults when no
 * producer was passed.
 */
package de.taltenex.view.fragments.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/* synthetic class */ internal class ActivityCreationExtrasProvider2(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment,
  ) : Function0<CreationExtras> {
    /**
     * Needs an attached fragment whenever the producer is null, because requireActivity throws
     * otherwise.
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
  }
