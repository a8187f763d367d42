/*
 * Declares an abstract class with no members, fields or behavior of its own.
 */
package de.taltenex.model.utils;

public abstract class BaseUtils {
}
