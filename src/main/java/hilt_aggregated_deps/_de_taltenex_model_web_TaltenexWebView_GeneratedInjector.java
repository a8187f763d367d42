package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Lists the TaltenexWebView entry point under ViewComponent for Hilt component assembly.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewComponent",
    entryPoints = "de.taltenex.model.web.TaltenexWebView_GeneratedInjector"
)
public class _de_taltenex_model_web_TaltenexWebView_GeneratedInjector {
}
