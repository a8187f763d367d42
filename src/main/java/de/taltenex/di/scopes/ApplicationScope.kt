/*
 * Declares a marker annotation with no members, using Kotlin's default retention.
 */
package de.taltenex.di.scopes

annotation class ApplicationScope
