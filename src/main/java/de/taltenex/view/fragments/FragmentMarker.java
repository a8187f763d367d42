/*
 * Declares an empty abstract class that holds no fields or methods.
 */
package de.taltenex.view.fragments;

public abstract class FragmentMarker {
}
