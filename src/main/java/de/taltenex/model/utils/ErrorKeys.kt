/*
 * Maps each error constant to the raw key string the API uses, and getDisplayName returns that
 * string; several raw keys carry a leading underscore or a dot, so they differ from the constant
 * names.
 */
package de.taltenex.model.utils

/**
 * Enum for API error keys.
 */
enum class ErrorKeys(private val value: String) {
	PAYMENT_PENDING("PAYMENT_PENDING"),
	CUSTOMER_CARD_CODE_ALREADY_ASSIGNED("CUSTOMER_CARD_CODE_ALREADY_ASSIGNED"),
	CUSTOMER_CARD_CODE_INVALID("CUSTOMER_CARD_CODE_INVALID"),
	ERR_PARSE_ECE("_ERR_PARSE_ECE"),
	ERR_LOGONID_ALREDY_EXIST("_ERR_LOGONID_ALREDY_EXIST"),
	ERR_GENERIC_2110("_ERR_GENERIC.2110"),
	ERR_LOGIN_NOT_ALLOWED_NOW("_ERR_LOGIN_NOT_ALLOWED_NOW"),
	ERR_LOGIN_NOT_ALLOWED_NOW_SINGLE("_ERR_LOGIN_NOT_ALLOWED_NOW_SINGLE"),
    ERR_PERSON_ACCOUNT_DISABLED("_ERR_PERSON_ACCOUNT_DISABLED"),
    ERR_AUTHENTICATION_ERROR("_ERR_AUTHENTICATION_ERROR"),
	US0202("US0202");

	/**
	 * Returns the raw API key, which is the value to compare against server error codes.
	 */
	fun getDisplayName(): String {
		return value
	}
}
