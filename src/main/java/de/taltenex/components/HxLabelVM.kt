/*
 * Immutable styling data for HxLabel: text, colours, optional style, width.
 */
package de.taltenex.components

class HxLabelVM(val label:String, val textColor:Int, val backgroundColor:Int, val textstyle:Int?, val width: Int) : ViewItem()
