/*
 * Adds nothing to its base and shares its companion state.
 */
package de.taltenex.livedata.viewmodels

import android.app.Application

open class NewsFeedViewModel(app: Application) : BaseFeedViewModel(app)
