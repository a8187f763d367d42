/*
 * Maps material part keys to German labels returned by displayName. Several constants share a
 * label, so a label does not identify a single constant.
 */
package de.taltenex.model.product

enum class ProductMaterialEntry (
    private val value: String
) : ProductEnum{

    /**
     * mainmaterialL and mainmaterialC both display as Hauptmaterial, so a reverse lookup by label
     * would find only whichever comes first.
     */
    mainmaterialL ( "Hauptmaterial" ),
    mainmaterialC ( "Hauptmaterial" ),
    shell ( "Oberstoff" ),
    lining ( "Futter" ),
    padding ( "Wattierung" ),
    pocket_lining ( "Taschenfutter" ),
    top_part ( "Oberteil" ),
    back_part ( "Rückenteil" ),
    side_part ( "Seitenteil" ),
    bottom_part ( "Unterteil" ),
    front_part ( "Vorderteil" ),
    inside ( "Innenseite" ),
    hood ( "Kapuze" ),
    hood_lining ( "Kapuzenfutter" ),
    collar_lining ( "Kragenfutter" ),
    beside_lining ( "Nebenfutter" ),
    sleeve ( "Ärmel" ),
    sleeve_lining ( "Ärmelfutter" ),
    outside ( "Außenseite" ),
    textile_facing ( "Besatz" ),
    coating ( "Beschichtung" ),
    cuff ( "Bündchen" ),
    /**
     * insertion and insertions are separate keys with singular and plural labels, so callers must
     * pick the exact key and not rely on the label.
     */
    insertion ( "Einsatz" ),
    insertions ( "Einsätze" ),
    fake_fur ( "Fellimitat" ),
    main_lining ( "Hauptfutter" ),
    leather_imitation ( "Lederimitat" ),
    mesh ( "Netzmaterial" ),
    microfiber ( "Microfaser" ),
    lace ( "Spitze" ),
    sole ( "Sohle" ),
    carrier_material ( "Trägermaterial" ),
    flounce ( "Volants" ),
    alar_lining ( "Flügelfutter" ),
    cup_lining ( "Körbchenfutter" );

    override val displayName get() = value
}
