/*
 * Declares a Hilt entry point installed in the activity component. Casting that component to this
 * interface and calling its single method injects a BonusHowToActivity.
 */
package de.taltenex.activities.bonuscard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BonusHowToActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BonusHowToActivity_GeneratedInjector {
  void injectBonusHowToActivity(BonusHowToActivity bonusHowToActivity);
}
