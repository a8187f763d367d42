package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

/**
 * A generated Hilt root that causes code to be generated based on the given element. Do not use.
 */
@AggregatedRoot(
    root = "de.taltenex.MainApplication",
    rootAnnotation = HiltAndroidApp.class,
    originatingRoot = "de.taltenex.MainApplication",
    originatingRootPackage = "de.taltenex",
    originatingRootSimpleNames = "MainApplication",
    rootPackage = "de.taltenex",
    rootSimpleNames = "MainApplication",
    rootComponentPackage = "dagger.hilt.components",
    rootComponentSimpleNames = "SingletonComponent")
public class _de_taltenex_MainApplication {}
