package de.taltenex.model.apimodel

/**
 * Answer of a game play; nothing reads more than its errors.
 */
class GameDiscountData : ResponseData()
