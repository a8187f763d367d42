package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Lists the NotifyDataReminderService entry point under ServiceComponent for Hilt component assembly.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ServiceComponent",
    entryPoints = "de.taltenex.model.service.NotifyDataReminderService_GeneratedInjector"
)
public class _de_taltenex_model_service_NotifyDataReminderService_GeneratedInjector {
}
