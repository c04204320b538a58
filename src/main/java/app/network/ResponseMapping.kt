package app.network

import app.logging.Logger
import app.logging.tags.httpTag
import retrofit2.HttpException
import retrofit2.Response

/**
 * Maps the body of a successful response. A failed response, or a successful one without a body,
 * is logged and thrown as an [HttpException], so callers and caches see every failure alike.
 */
inline fun <T, R> Response<T>.mapResponse(logger: Logger, mapper: (T) -> R): R {
    val body = body()
    if (!isSuccessful || body == null) {
        logger.logNotice(httpTag(), "Request to ${raw().request.url} failed with code ${code()}")
        throw HttpException(this)
    }
    return mapper(body)
}

/**
 * True when the response is successful; a failure is logged, not thrown.
 */
fun Response<*>.isSuccess(logger: Logger): Boolean =
    isSuccessful.also { success ->
        if (!success) logger.logNotice(httpTag(), "Request to ${raw().request.url} failed with code ${code()}")
    }

/**
 * True when the response is successful, has a body, and the body passes [check].
 */
inline fun <T> Response<T>.isSuccessWith(logger: Logger, check: (T) -> Boolean): Boolean {
    val body = body()
    return isSuccess(logger) && body != null && check(body)
}
