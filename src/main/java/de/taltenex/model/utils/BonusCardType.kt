/*
 * Four named bonus card kinds; nothing here attaches behavior to them.
 */
package de.taltenex.model.utils

enum class BonusCardType {
    NONE,
    PHYSICAL,
    DIGITAL,
    ALREADY
}
