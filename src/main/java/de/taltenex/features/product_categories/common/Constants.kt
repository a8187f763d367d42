/*
 * Holds fixed float sizes and heights for first- and second-level category entries.
 */
package de.taltenex.features.product_categories.common

object Constants {
    const val CATEGORY_FIRST_LEVEL_SIZE = 24f
    const val CATEGORY_SECOND_LEVEL_SIZE = 18f
    const val CATEGORY_FIRST_LEVEL_HEIGHT = 64f
    const val CATEGORY_SECOND_LEVEL_HEIGHT = 48f
}
