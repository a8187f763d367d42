/*
 * An abstract tab fragment base that Hilt processes for injection.
 */
package de.taltenex.view.fragments

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class DITabFragment : Hilt_DITabFragment()
