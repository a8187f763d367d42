/*
 * Gives every object a TAG: its class's simple name, cut to at most 23 characters.
 */
package android.any

private const val MAX_LENGTH = 23

val Any.TAG: String
    get() {
        val simpleName = this::class.java.simpleName
        return if (simpleName.length <= MAX_LENGTH) {
            simpleName
        } else {
            simpleName.substring(0, MAX_LENGTH)
        }
    }
