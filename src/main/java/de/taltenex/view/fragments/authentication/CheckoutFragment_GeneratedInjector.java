/*
 * Declares the hook through which a CheckoutFragment receives its injected dependencies.
 */
package de.taltenex.view.fragments.authentication;

public interface CheckoutFragment_GeneratedInjector {
  void injectCheckoutFragment(CheckoutFragment checkoutFragment);
}
