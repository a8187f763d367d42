/*
 * Declares the hook that Hilt's fragment-level component implements to fill the injected fields of
 * a PrivacyBottomSheetFragment. The component supplies the method body.
 */
package de.taltenex.features.core.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PrivacyBottomSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PrivacyBottomSheetFragment_GeneratedInjector {
  void injectPrivacyBottomSheetFragment(PrivacyBottomSheetFragment privacyBottomSheetFragment);
}
