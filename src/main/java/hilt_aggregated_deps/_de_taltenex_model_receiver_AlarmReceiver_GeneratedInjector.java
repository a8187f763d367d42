package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Lists the AlarmReceiver entry point under SingletonComponent for Hilt component assembly.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "de.taltenex.model.receiver.AlarmReceiver_GeneratedInjector"
)
public class _de_taltenex_model_receiver_AlarmReceiver_GeneratedInjector {
}
