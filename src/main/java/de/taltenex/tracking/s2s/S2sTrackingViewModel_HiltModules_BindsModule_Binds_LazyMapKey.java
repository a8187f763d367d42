/*
 * Holds the view model's full class name for the binds module's lazy class key, plus a typed field
 * that keeps that class referenced.
 */
package de.taltenex.tracking.s2s;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@SuppressWarnings("unchecked")
@IdentifierNameString
public final class S2sTrackingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.tracking.s2s.S2sTrackingViewModel";

  @KeepFieldType
  static S2sTrackingViewModel keepFieldType;
}
