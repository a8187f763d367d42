package de.taltenex.model.apimodel

/**
 * One recommended item; nothing reads its content.
 */
class RecommendationItemData
