/*
 * Declares file-private constants equal to Android's MATCH_PARENT and WRAP_CONTENT.
 */
@file:JvmName("ManagementFragmentKt")

package de.taltenex.view.fragments.profile

private const val MATCH_PARENT = -1

private const val WRAP_CONTENT = -2
