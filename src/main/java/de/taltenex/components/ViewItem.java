/*
 * Declares ViewItem, an abstract class with no fields or methods that can be used only through
 * subclasses.
 */
package de.taltenex.components;

public abstract class ViewItem {}
