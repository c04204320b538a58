/*
 * Describes a screen's status as loading, empty or an error carrying text, an Int icon and a flag
 * for whether retry is offered. The loading and empty cases are single objects compared by
 * identity, while the error case compares all three fields by value.
 */
package uimodel

interface StatusUiModel {

    class ErrorStatus(
        val text: String,
        val icon:Int,
        val canRetry: Boolean
    ): StatusUiModel {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorStatus) return false

            if (text != other.text) return false
            if (icon != other.icon) return false
            return canRetry == other.canRetry
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + icon.hashCode()
            result = 31 * result + (if (canRetry) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Error(text=$text, icon=$icon, canRetry=$canRetry)"
        }

    }

    object LoadingStatus: StatusUiModel
    object EmptyStatus: StatusUiModel

}
