package uimodel

open class BaseUiModel(
    open val navigationType: NavigationType,
) {
    /**
     * Both flags default to true, so a screen can go back and close unless it opts out.
     */
    open class NavigationType(val canGoBack: Boolean = true, val canClose: Boolean = true)
}
