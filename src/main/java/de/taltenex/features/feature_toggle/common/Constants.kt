/*
 * Declares an empty singleton object with no members.
 */
package de.taltenex.features.feature_toggle.common

object Constants
