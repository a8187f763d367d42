/*
 * Holds the string key for BindsModule's lazy class-key binding; the typed field keeps
 * FeedViewModel referenced, so the class is retained.
 */
package de.taltenex.features.feed.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class FeedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.feed.presentation.FeedViewModel";

  @KeepFieldType
  static FeedViewModel feedViewModel;
}
