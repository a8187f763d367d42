/*
 * Declares the hook through which a CountrySelectionFragment receives its injected dependencies.
 */
package de.taltenex.view.fragments.onboarding;

public interface CountrySelectionFragment_GeneratedInjector {
  void injectCountrySelectionFragment(CountrySelectionFragment countrySelectionFragment);
}
