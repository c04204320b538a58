package app.ui.converters

import app.logging.Logger
import app.usecase.BaseUseCase
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import retrofit2.HttpException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import uimodel.ContentStatus
import kotlin.reflect.KMutableProperty0

/**
 * HTTP status codes that logRecordedHttpError reports by default: every client and server error
 * code from 400 through 511 inclusive.
 */
private val defaultRecordedCodes = (400..511).toSet()

/**
 * @param property : [Property] holds a state we will update as the flow collects
 * @param params : the [Params] needed by our [BaseUseCase] to generate a correct [Flow]
 * @param onSuccess : [Data] emitted by the underlying flow will be transform by this lambda to
 * match the [Property] model
 */
suspend fun <ParamsT, ResultT, R> BaseUseCase<ParamsT, Flow<ResultT>>.collectIn(
    property: KMutableProperty0<ContentStatus<R>>,
    params: ParamsT,
    onSuccess: (ResultT) -> R,
    onError: (Throwable) -> Unit,
    logger: Logger? = null,
) =
    mapAsState(params, onSuccess, onError, logger).collect { property.setter.call(it) }

/**
 * Same as [collectIn], but for use cases that do not require parameters
 */
suspend fun <ResultT, R> BaseUseCase<Unit, Flow<ResultT>>.collectInWithoutParams(
    property: KMutableProperty0<ContentStatus<R>>,
    onSuccess: (ResultT) -> R,
    onError: (Throwable) -> Unit,
) = this.collectIn(
    params = Unit,
    property = property,
    onSuccess = onSuccess,
    onError = onError,
)



/** Same as [collectIn] but returns the result of [onSalvageableError] in case of error */
suspend fun <ParamsT, ResultT, R> BaseUseCase<ParamsT, Flow<ResultT>>.collectInWithSalvageableError(
    property: KMutableProperty0<ContentStatus<R>>,
    params: ParamsT,
    onSuccess: (ResultT) -> R,
    onSalvageableError: (Throwable) -> R?,
) {
    mapAsStateWithSalvageableError(params, onSuccess, onSalvageableError)
        .collect {
            // Each status, loaded or error, replaces the held state, so the property always holds
            // the latest emission.
            property.setter.call(it)
        }
}

/**
 * With a null logger nothing is logged.
 */
fun logDisplayedError(logger: Logger?, throwable: Throwable) {
    logger?.logWarnWithCause("Displayed Error", throwable)
}

/**
 * Transforms the [Flow] obtained from invoking this [BaseUseCase] into the correct [ContentStatus]
 * type.
 * If an error occurs during collection, it is forwarded as an error [ContentStatus] with the
 * [onError] callback.
 */
suspend fun <ParamsT, ResultT, R> BaseUseCase<ParamsT, Flow<ResultT>>.mapAsState(
    params: ParamsT,
    onSuccess: (ResultT) -> R,
    onError: (Throwable) -> Unit,
    logger: Logger? = null,
): Flow<ContentStatus<R>> =
    mapAsStateWithSalvageableError(params, onSuccess, { onError(it);null }, logger)

/**
 * Same as [mapAsState] but allow a recover by providing a non null value with [onSalvageableError]
 */
suspend fun <Params, ResultT, R> BaseUseCase<Params, Flow<ResultT>>.mapAsStateWithSalvageableError(
    params: Params,
    onSuccess: (ResultT) -> R,
    onSalvageableError: (Throwable) -> R?,
    logger: Logger? = null,

    ): Flow<ContentStatus<R>> =
    execute(params)
        .fold(
            onSuccess = { sourceFlow ->
                sourceFlow
                    .map<ResultT, ContentStatus<R>> {
                        // onSuccess runs upstream of catch, so an exception thrown by it is also
                        // turned into an error status.
                        ContentStatus.LoadedState(onSuccess(it))
                    }
                    .catch { throwable: Throwable ->
                        logDisplayedError(logger, throwable)
                        logRecordedHttpError(throwable)
                        // catch completes the flow after this single emission; statuses emitted
                        // before the error are not withdrawn.
                        emit(
                            when (val result = onSalvageableError(throwable)) {
                                // A null result means no recovery. mapAsState relies on this by
                                // always returning null after calling onError.
                                null -> ContentStatus.ErrorState(throwable)
                                else -> ContentStatus.LoadedState(result)
                            }
                        )

                    }
            },
            onFailure = { throwable ->
                logRecordedHttpError(throwable)
                logDisplayedError(logger, throwable)
                flowOf(
                    when (val result = onSalvageableError(throwable)) {
                        // When execute itself fails, a one-item flow is returned, so callers
                        // collect the failure the same way as a stream error.
                        null -> ContentStatus.ErrorState(throwable)
                        else -> ContentStatus.LoadedState(result)
                    }
                )
            })



/**
 * Only retrofit HttpExceptions whose code is in recordedCodes reach Crashlytics, for example 404
 * but not 302. Other throwables are ignored.
 */
fun logRecordedHttpError(throwable: Throwable, recordedCodes: Set<Int> = defaultRecordedCodes) {
    if (throwable is HttpException) {
        if (recordedCodes.contains(throwable.code())) {
            Firebase.crashlytics.recordException(throwable)
        }
    }
}
