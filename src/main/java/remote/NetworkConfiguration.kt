package remote

/**
 * The API's base URL (Retrofit) and the timeout of a whole call in seconds (OkHttp).
 */
data class NetworkConfiguration(
    val baseUrl: String,
    val timeoutSeconds: Long,
)
