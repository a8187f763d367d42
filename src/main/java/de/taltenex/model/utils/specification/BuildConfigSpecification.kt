/*
 * Reports a fixed build type: isDebug always returns false and isRelease always returns true,
 * whatever the constants hold.
 */
package de.taltenex.model.utils.specification

object BuildConfigSpecification {
  private const val DEBUG = "debug"
  private const val RELEASE = "release"

  fun isDebug(): Boolean {
    return false
  }

  fun isRelease(): Boolean {
    return true
  }
}
