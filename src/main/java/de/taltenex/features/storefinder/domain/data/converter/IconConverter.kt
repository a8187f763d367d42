/*
 * Looks up a drawable resource id for an icon name string.
 */
package de.taltenex.features.storefinder.domain.data.converter

import de.taltenex.R

class IconConverter {
    /**
     * Names must match exactly, including case. Any other name returns null, so callers get no
     * resource id for it and must handle the missing icon.
     */
    fun convert(iconName: String): Int? {
        return when (iconName) {
            "objectsMasterkarte" -> R.drawable.ic_objects_masterkarte
            "objectsBarzahlung" -> R.drawable.ic_objects_barzahlung
            "objectsGeschenk" -> R.drawable.ic_objects_geschenk
            "objectsJahreskarte" -> R.drawable.ic_objects_jahreskarte
            "objectsScan" -> R.drawable.ic_actions_scan
            "objectsVisakarte" -> R.drawable.ic_objects_visakarte
            "objectsShoppingBag" -> R.drawable.ic_objects_shopping_cart_two_tone
            "objectsGiroKarte" -> R.drawable.ic_objects_jahreskarte__1_
            "objectsMaestro" -> R.drawable.ic_objects_maestro
            else -> null
        }
    }
}
