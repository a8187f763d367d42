package de.taltenex.features.search.domain.specification

/**
 * Generic specification pattern for boolean domain rules.
 */
interface Specification<T> {

    /** Returns true when [item] satisfies this specification. */
    fun isSatisfiedBy(item: T): Boolean
}
