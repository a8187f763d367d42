/*
 * Groups a list of content strings and a category id with a PrivacyViewModel instance.
 */
package de.taltenex.features.core.domain.data.model

import de.taltenex.features.core.presentation.PrivacyViewModel

data class MoreButtonContentVM(
	val contentItems: List<String>,
	val catId: Int,
	val viewModel: PrivacyViewModel
)
