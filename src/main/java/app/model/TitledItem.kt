package app.model

/**
 * An item shown under a title, which also names it (see normalizedName).
 */
interface TitledItem {
    val title: String
}
