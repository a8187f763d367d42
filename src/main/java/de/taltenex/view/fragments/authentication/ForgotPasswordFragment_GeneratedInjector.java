/*
 * Declares the hook through which a ForgotPasswordFragment receives its injected dependencies.
 */
package de.taltenex.view.fragments.authentication;

public interface ForgotPasswordFragment_GeneratedInjector {
  void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);
}
