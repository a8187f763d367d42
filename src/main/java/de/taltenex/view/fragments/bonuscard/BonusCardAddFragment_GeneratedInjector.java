/*
 * Declares the hook through which a BonusCardAddFragment receives its injected dependencies.
 */
package de.taltenex.view.fragments.bonuscard;

public interface BonusCardAddFragment_GeneratedInjector {
  void injectBonusCardAddFragment(BonusCardAddFragment bonusCardAddFragment);
}
