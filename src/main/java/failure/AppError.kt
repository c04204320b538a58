package failure

/**
 * A failure the app reports to the user. [Failure.Unknown] stands for one whose cause is not
 * known.
 */
sealed class AppError : Exception() {

    sealed class Failure : AppError() {
        object Unknown : Failure()
    }
}
