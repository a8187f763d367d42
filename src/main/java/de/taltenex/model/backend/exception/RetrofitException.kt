/*
 * IOException holding a code that defaults to -1, a message, an optional ErrorData or ErrorData2
 * payload and a hasBody flag.
 */
package de.taltenex.model.backend.exception

import de.taltenex.model.apimodel.ErrorData
import de.taltenex.model.apimodel.ErrorData2
import java.io.IOException

data class RetrofitException(
	val code: Int? = -1,
	override val message: String?,
	val error: ErrorData? = null,
	val error2: ErrorData2? = null,
	val hasBody :Boolean = false
) : IOException(message)
