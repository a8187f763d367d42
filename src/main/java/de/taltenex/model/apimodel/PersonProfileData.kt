package de.taltenex.model.apimodel

/**
 * Answer of the person profile request; nothing reads more than its errors.
 */
class PersonProfileData : ResponseData()
