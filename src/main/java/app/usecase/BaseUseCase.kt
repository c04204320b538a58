/*
 * Runs a subclass's doJob on an injected dispatcher and turns the outcome into a Result, logging
 * start, success, cancellation or failure under one tag. Callers use execute, and subclasses
 * implement only doJob.
 */
package app.usecase

import app.failure.WrappedException
import app.logging.Logger
import app.logging.tags.identityTag
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

abstract class BaseUseCase<ParamsT, ResultT>(
    protected val logger: Logger
) {
    /**
     * This is field injection, so calling execute before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    protected abstract suspend fun doJob(params: ParamsT): ResultT

    suspend fun execute(params: ParamsT): Result<ResultT> {
        val tag = "usecase:${identityTag(this)}"
        return try {
            logger.logAlert(tag, "started")
            // withContext suspends until doJob returns, so "succeed" is logged only after the work
            // completes.
            val result = withContext(dispatcher) { doJob(params) }
            logger.logAlert(tag, "succeed")
            Result.success(result)
        } catch (c: CancellationException) {
            // Cancellation is logged and passed on, never turned into a failure result
            logger.logAlert(tag, "cancelled")
            throw c
        } catch (error: Throwable) {
            logger.logErrorWithCause(tag, error, "failed")
            // Any other throwable is wrapped, so execute returns a failure instead of throwing.
            Result.failure(WrappedException(error))
        }
    }
}
