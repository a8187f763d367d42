/*
 * Contract for building an accordion section's content view from its entry; null means no view is
 * shown.
 */
package de.taltenex.model.adapter.delegates.productDetail.factory

import android.content.Context
import android.view.View

import de.taltenex.view.viewmodels.AccordionVM

interface AccordionViewFactory {
    fun build(
        context: Context,
        item: AccordionVM,
    ): View?
}
