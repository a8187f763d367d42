package de.taltenex.model.apimodel

/**
 * Answer of the digital annual card assignment; its errors come in the ErrorData2 format.
 */
class BonusCardData : ResponseData2()
