/*
 * Models content that is loading, loaded or failed, each state carrying an isRefreshing flag,
 * where the single LoadingState object always reports false. copy and map rebuild a status in its
 * current state, and contentOrNull returns content only when loaded. Because the interface is
 * covariant, LoadingState and ErrorState, typed over Nothing, fit any ContentStatus<C>.
 */
package uimodel

sealed interface ContentStatus<out C> {
    class LoadedState<C>(
        val content: C,
        override val isRefreshing: Boolean = false,
    ) :  ContentStatus<C>{

        fun copyLoaded(
            content: C,
            isRefreshing: Boolean
        ): LoadedState<C>{
            return LoadedState(
                content, isRefreshing
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadedState<*>) return false

            if (content != other.content) return false
            return isRefreshing == other.isRefreshing
        }

        override fun hashCode(): Int {
            // C has no bound, so content may be null, and a null content hashes as 0.
            var result = content?.hashCode() ?: 0
            result = 31 * result + (if (isRefreshing) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Loaded(content=$content, isRefreshing=$isRefreshing)"
        }


    }

    object LoadingState: ContentStatus<Nothing>{
        override val isRefreshing: Boolean
            get() = false

    }

    class ErrorState(
        val throwable: Throwable,
        override val isRefreshing: Boolean = false
    ) : ContentStatus<Nothing>{

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorState) return false

            if (throwable != other.throwable) return false
            return isRefreshing == other.isRefreshing
        }

        override fun hashCode(): Int {
            var result = throwable.hashCode()
            result = 31 * result + (if (isRefreshing) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Error(throwable=$throwable, isRefreshing=$isRefreshing)"
        }


    }

    val isRefreshing: Boolean
    val contentOrNull: C?
        get() = (this as? LoadedState)?.content

    /**
     * A null content argument keeps the current content, so copy cannot set loaded content to
     * null. LoadingState ignores both arguments.
     */
    fun copy(
        content: @UnsafeVariance C? = null,
        isRefreshing: Boolean=this.isRefreshing,
    ): ContentStatus<C> = when(this){
        is LoadingState -> LoadingState
        is ErrorState -> ErrorState(this.throwable, isRefreshing)
        is LoadedState-> LoadedState(content?:this.content, isRefreshing)
    }

    /**
     * Only loaded content is transformed, and the result always has isRefreshing false. For
     * example, a refreshing Loaded(1) mapped by adding 1 becomes Loaded(2, false). Other states
     * come back unchanged.
     */
    fun map(copying: (@UnsafeVariance C) -> @UnsafeVariance C):  ContentStatus<C> {
        return when(this){
            is LoadedState -> LoadedState(
                copying(this.content), isRefreshing = false
            )
            else -> this
        }
    }
}
