/*
 * Holds the text and drawable resource for one how-to step.
 */
package de.taltenex.features.bonuscard.presentation

import androidx.annotation.DrawableRes

data class BonusCardHowToStep(
    val headline: String,
    val intro: String,
    val copy: String,
    @DrawableRes val image: Int
)
