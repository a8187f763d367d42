/*
 * Keeps the default headers in one injected singleton, so every user reads the same list.
 */
package de.taltenex.features.core.data.remote

import de.taltenex.features.feature_toggle.data.remote.dto.DefaultHeaderDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.Volatile

@Singleton
class SessionHeaderStore @Inject constructor() {
    /**
     * Volatile makes a list assigned on one thread visible to readers on others; null means none
     * set.
     */
    @Volatile
    var defaultHeaders: List<DefaultHeaderDto>? = null
}
