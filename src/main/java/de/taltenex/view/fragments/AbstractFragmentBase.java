/*
 * Empty abstract class with no fields or methods, usable only as a supertype.
 */
package de.taltenex.view.fragments;

public abstract class AbstractFragmentBase {
}
