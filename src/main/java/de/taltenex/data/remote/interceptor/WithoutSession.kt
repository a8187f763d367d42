package de.taltenex.data.remote.interceptor

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Marks an API method on the Retrofit interface as not needing the authenticated session
 * to already exist, so the session gate must not hold it back while the login is still running.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class WithoutSession
