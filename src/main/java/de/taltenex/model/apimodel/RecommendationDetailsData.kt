package de.taltenex.model.apimodel

/**
 * The widget details of a recommendation response; nothing reads its content.
 */
class RecommendationDetailsData
