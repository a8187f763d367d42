/*
 * Hilt entry point installed in the FragmentComponent; injectFamilyCardInformationBottomSheet
 * fills the bottom sheet's injected fields, so it is reached through a fragment-level component.
 */
package de.taltenex.view.views;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FamilyCardInformationBottomSheet.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FamilyCardInformationBottomSheet_GeneratedInjector {
  void injectFamilyCardInformationBottomSheet(
      FamilyCardInformationBottomSheet familyCardInformationBottomSheet);
}
