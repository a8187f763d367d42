package de.taltenex.model.apimodel

/**
 * Answer of the order detail request; nothing reads more than its errors.
 */
class OrderDetailData : ResponseData()
