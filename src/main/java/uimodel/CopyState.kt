package uimodel

/**
 * The same status with its refreshing flag set: a loaded status keeps its content (so the screen
 * stays visible while it reloads), an error keeps its cause, and loading stays loading.
 */
fun <C> ContentStatus<C>.copyState(isRefreshing: Boolean = this.isRefreshing): ContentStatus<C> =
    copy(isRefreshing = isRefreshing)
