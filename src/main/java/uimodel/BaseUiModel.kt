package uimodel

open class BaseUiModel(
    open val navigationType: NavigationType,
) {
    /**
     * Both flags default to true, so a screen can go back and close unless it opts out. [isModal]
     * and [isPushed] tell how the screen was opened (the search screens set one of them).
     */
    open class NavigationType(
        val canGoBack: Boolean = true,
        val canClose: Boolean = true,
        val isModal: Boolean = false,
        val isPushed: Boolean = false,
    )
}
