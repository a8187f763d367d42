/*
 * Hilt entry point in the fragment component; its one method lets that component inject the
 * annotated fields of a ProductCategoriesFragment.
 */
package de.taltenex.view.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProductCategoriesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProductCategoriesFragment_GeneratedInjector {
  void injectProductCategoriesFragment(ProductCategoriesFragment productCategoriesFragment);
}
