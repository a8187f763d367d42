/*
 * Holds display metadata a deeplink can carry: name, overline and id, plus an optional wave color
 * and date that may be null.
 */
package de.taltenex.features.deeplink.domain.model

import android.os.Parcelable
import de.taltenex.features.common.domain.model.HexColor
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeeplinkMeta(
    val name: String,
    val overline: String,
    val id: String,
    val waveColor: HexColor?,
    val date: LocalDateTime?
) : Parcelable
