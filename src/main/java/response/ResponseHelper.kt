package response

import app.logging.Logger
import app.network.mapResponse
import retrofit2.Response

object ResponseHelper {
    /**
     * Same rule as [mapResponse]: the mapped body, or an HttpException for a failed response.
     */
    fun <T, R> handle(response: Response<T>, logger: Logger, mapper: (T) -> R): R =
        response.mapResponse(logger, mapper)
}
