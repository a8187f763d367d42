/*
 * Hilt entry point installed in ActivityComponent whose only method takes a PromotionCodeActivity
 * for injecting its fields.
 */
package de.taltenex.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PromotionCodeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PromotionCodeActivity_GeneratedInjector {
  void injectPromotionCodeActivity(PromotionCodeActivity promotionCodeActivity);
}
