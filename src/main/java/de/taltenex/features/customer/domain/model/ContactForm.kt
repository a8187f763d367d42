/*
 * Holds a contact form as an ordered list of form sections.
 */
package de.taltenex.features.customer.domain.model

import de.taltenex.features.core.domain.data.model.FormSection

data class ContactForm(
    val sections: List<FormSection>,
)
