/*
 * Base for view models that carry overridable editMode and selected flags, both false by default.
 */
package de.taltenex.view.viewmodels

abstract class CartBaseVM(open var editMode: Boolean = false, open var selected: Boolean = false): ViewType {

}
