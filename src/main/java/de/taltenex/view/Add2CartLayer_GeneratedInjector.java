/*
 * Hilt entry point in the fragment component; the component implements injectAdd2CartLayer to fill
 * the injected fields of an Add2CartLayer.
 */
package de.taltenex.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = Add2CartLayer.class
)
public interface Add2CartLayer_GeneratedInjector {
  void injectAdd2CartLayer(Add2CartLayer add2CartLayer);
}
