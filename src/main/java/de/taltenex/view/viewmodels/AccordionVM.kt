/*
 * Carries the headline, brand data, color and content view of one accordion tile, along with open,
 * arrow and delimiter flags; its groupId is always 0.
 */
package de.taltenex.view.viewmodels

import android.view.ViewGroup
import de.taltenex.model.adapter.AdapterConstants
import de.taltenex.model.utils.brand.BrandData

class AccordionVM(val headline: String?, val brandData: BrandData?, val color: Int?, val content: ViewGroup?, var open: Boolean=false, val hasArrow: Boolean=true, var hasDelimiter: Boolean=true): ViewType {
    override val viewType = AdapterConstants.ACCORDION_TILE
    override val groupId: Int?
        get() = 0
}
