package de.taltenex.model.database.model

/**
 * Not a data class, so instances compare by identity.
 */
class TrackingData(var source: String, var id: String, var path: String?)
