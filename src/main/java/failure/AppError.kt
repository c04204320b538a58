package failure

/**
 * A failure the app reports to the user. [Failure] is open so that a layer can name its own
 * failures (a repository's failed update, for instance); [Failure.Unknown] stands for one whose
 * cause is not known.
 */
sealed class AppError : Exception() {

    open class Failure : AppError() {
        object Unknown : Failure()
    }
}
