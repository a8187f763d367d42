/*
 * Keeps a JSON object and, when invoked, passes it to the activity's addDiscountCodes.
 */
package de.taltenex.activities

import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

class StartupDiscountCodes (
    val activity: FlutterGameActivity,
    val json: JsonObject
) {

    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        activity.addDiscountCodes(json)
    }
}
