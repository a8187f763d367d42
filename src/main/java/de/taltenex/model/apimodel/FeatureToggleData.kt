package de.taltenex.model.apimodel

/**
 * One feature toggle of the features response; nothing reads its content.
 */
class FeatureToggleData
