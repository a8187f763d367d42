/*
 * Entry point on the Hilt view component; casting the component to this type lets a
 * TaltenexWebView ask for its fields to be filled.
 */
package de.taltenex.model.web;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TaltenexWebView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface TaltenexWebView_GeneratedInjector {
  void injectTaltenexWebView(TaltenexWebView taltenexWebViewUnsafe);
}
