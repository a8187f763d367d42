/*
 * Hilt entry point in the SingletonComponent; Hilt_BonusCardWidget casts the receiver's component
 * to this type and calls injectBonusCardWidget to fill the widget's fields.
 */
package de.taltenex.view.views;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BonusCardWidget.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface BonusCardWidget_GeneratedInjector {
  void injectBonusCardWidget(BonusCardWidget bonusCardWidget);
}
