/*
 * Declares a Hilt entry point for the fragment component; its single method,
 * injectCheckoutHostFragment, asks the component to fill the injected fields of a
 * CheckoutHostFragment.
 */
package de.taltenex.view.fragments.authentication;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CheckoutHostFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CheckoutHostFragment_GeneratedInjector {
  void injectCheckoutHostFragment(CheckoutHostFragment checkoutHostFragment);
}
