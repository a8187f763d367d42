/*
 * Declares the hook through which a BonusCardAddDigitalFragment receives its injected
 * dependencies.
 */
package de.taltenex.view.fragments.bonuscard;

public interface BonusCardAddDigitalFragment_GeneratedInjector {
  void injectBonusCardAddDigitalFragment(BonusCardAddDigitalFragment bonusCardAddDigitalFragment);
}
