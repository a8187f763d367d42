/*
 * Declares a Hilt entry point installed in the activity component. Casting that component to this
 * interface and calling its one method fills the injected fields of a BonusCardActivity.
 */
package de.taltenex.activities.bonuscard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BonusCardActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BonusCardActivity_GeneratedInjector {
  void injectBonusCardActivity(BonusCardActivity bonusCardActivity);
}
