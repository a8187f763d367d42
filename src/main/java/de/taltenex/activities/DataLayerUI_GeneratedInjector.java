package de.taltenex.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's activity component implements this, and calling it injects the given DataLayerUI's
 * annotated fields.
 */
@OriginatingElement(
    topLevelClass = DataLayerUI.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DataLayerUI_GeneratedInjector {
  void injectDataLayerUI(DataLayerUI dataLayerUI);
}
