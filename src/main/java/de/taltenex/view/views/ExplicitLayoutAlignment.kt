package de.taltenex.view.views

/**
 * Private, so only this file can use it.
 */
private enum class ExplicitLayoutAlignment {
    /** left alignment */
    LEFT,

    /** center alignment */
    CENTER,

    /** right alignment */
    RIGHT,

    MIXED,
}
