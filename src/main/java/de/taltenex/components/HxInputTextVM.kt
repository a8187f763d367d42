/*
 * Holds the text, colour, hint, style ids and input type name that style() applies.
 */
package de.taltenex.components

class HxInputTextVM (val text: String?,
                     val textColor:Int?,
                     val hint:String?,
                     val textstyle: Int?,
                     val hintStyle: Int?,
                     val inputType:String?): ViewItem() {

}
