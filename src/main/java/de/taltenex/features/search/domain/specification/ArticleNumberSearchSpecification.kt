package de.taltenex.features.search.domain.specification

/**
 * Satisfied when a search term is an article number:
 * numeric and 6 or 10 characters long.
 */
object ArticleNumberSearchSpecification : Specification<String?> {
    override fun isSatisfiedBy(item: String?): Boolean {
        // Null or non-numeric terms fail before the length check. For example, "123456" passes and
        // "12345" fails.
        if (item == null || !item.all { it in '0'..'9' }) return false
        return when (item.length) {
            6, 10 -> true
            else -> false
        }
    }
}
