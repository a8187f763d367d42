/*
 * Abstract base with no fields or methods, so subclasses inherit only Object's behavior.
 */
package de.taltenex.view.shared;

public abstract class SharedViewBase {
}
