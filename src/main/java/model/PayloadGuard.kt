/*
 * Returns its argument unchanged, with no checks.
 */
package model

object PayloadGuard {
    fun requirePayload(payload: String): String = payload
}
