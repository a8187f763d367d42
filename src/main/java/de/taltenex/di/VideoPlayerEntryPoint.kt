/*
 * Lets code that Hilt cannot inject fetch the app-wide VideoPlayerFactory through
 * EntryPointAccessors.
 */
package de.taltenex.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.taltenex.common.VideoPlayerFactory

@EntryPoint
@InstallIn(SingletonComponent::class)
interface VideoPlayerEntryPoint {
    fun videoPlayerFactory(): VideoPlayerFactory
}
