/*
 * Declares a Hilt entry point in the activity component. Casting the component to this interface
 * and calling its one method fills the injected fields of a BonusCardDetailActivity.
 */
package de.taltenex.activities.bonuscard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BonusCardDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BonusCardDetailActivity_GeneratedInjector {
  void injectBonusCardDetailActivity(BonusCardDetailActivity bonusCardDetailActivity);
}
