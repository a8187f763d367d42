/*
 * Lists error categories; NONE is the default for resources that are not errors.
 */
package de.taltenex.common

enum class ErrorCode {
    NONE,
    ERROR,
    NOT_FOUND,
    NO_CONNECTION,
    INTERNAL_ERROR
}
