package de.taltenex.model.apimodel

/**
 * Answer of the order list request; nothing reads more than its errors.
 */
class OrderHistoryData : ResponseData()
