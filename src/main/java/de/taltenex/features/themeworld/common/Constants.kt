/*
 * Holds compile-time identifiers for media types, teaser and container kinds, FAQ answer parts and
 * feed items as plain String constants. It also holds one integer position and one fixed
 * UUID-formatted string. Values mix camelCase, all-lowercase and snake_case spellings, so each one
 * must be copied exactly rather than derived from its constant name.
 */
package de.taltenex.features.themeworld.common

object Constants {

    // Media Type
    const val MEDIA_TYPE_IMAGE = "image"
    const val MEDIA_TYPE_VIDEO = "video"

    const val CATEGORY_SLIDER = "categorySlider"
    const val HEADLINE_TEXT_TEASER = "headlineTextTeaser"
    const val HIDDEN_PLACEHOLDER = "hidden_placeholder"
    const val RICH_TEXT_TEASER = "richTextTeaser"
    const val WAVE_TEASER = "waveTeaser"

    /**
     * The value is singleMediaTeaser, not the constant's own wording.
     */
    const val SINGLE_IMAGE_TEASER = "singleMediaTeaser"

    // ThemeWorld Composites
    const val HORIZONTAL_CONTAINER = "horizontalContainer"
    const val VERTICAL_CONTAINER = "verticalContainer"

    // ThemeWorld Composites Teaser
    const val GRID_TEASER = "teaserGrid"
    const val SLIDER_TEASER = "teaserSlider"

    const val BUTTON_TEASER = "buttonTeaser"
    const val LEGAL_TEXT = "legalText"

    // FAQ answer content parts
    const val FAQANSWER_BUTTON = "button"
    const val FAQANSWER_RICHTEXT = "richtext"
    const val STAGE_TEASER = "stageTeaser"
    const val FAQ_ITEM_TEASER = "faqItem"
    const val INFO_TEASER = "infoTeaser"

    const val FEED_TITLE = "feedTitle"
    const val FEED_EMPTY_STATE = "feedEmptyState"
    const val PRODUCT = "product"
    const val PRODUCT_LIST_FILTER = "productListFilterHeader"
    const val HERO_CATEGORY_TEASER = "heroCategoryTeaser"
    const val FEED_FOOTER = "feedFooter"
    /**
     * This is the only Int here; every other constant is a String.
     */
    const val FAMILY_CARD_BUTTON_SHRINK_POSITION = 3
    const val ORDER_HISTORY = "orderHistory"
    /**
     * This is a fixed UUID-formatted string rather than a type name like its neighbours.
     */
    const val THEME_WORLD_CUSTOM_ID_TEST = "144e64fd-3945-48fb-8519-705ea5f58b40"
    const val RECOMMENDATION_TEASER = "recoTeaser"
}
