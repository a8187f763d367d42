package de.taltenex.view.views

/**
 * Internal, so only AccurateWidthTextView's layout helpers use it.
 */
internal enum class ExplicitLayoutAlignment {
    /** left alignment */
    LEFT,

    /** center alignment */
    CENTER,

    /** right alignment */
    RIGHT,

    MIXED,
}
