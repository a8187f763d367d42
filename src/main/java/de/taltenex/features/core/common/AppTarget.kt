/*
 * Single-value enum naming one in-app target, the promotion code list.
 */
package de.taltenex.features.core.common

enum class AppTarget {
    PROMOTION_CODE_LIST,
}
