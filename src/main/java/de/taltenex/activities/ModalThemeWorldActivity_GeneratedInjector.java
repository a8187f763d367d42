package de.taltenex.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's activity component implements this, and calling it injects the given
 * ModalThemeWorldActivity's annotated fields.
 */
@OriginatingElement(
    topLevelClass = ModalThemeWorldActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ModalThemeWorldActivity_GeneratedInjector {
  void injectModalThemeWorldActivity(ModalThemeWorldActivity modalThemeWorldActivity);
}
