/*
 * Builds a lowercase key from the trimmed title, with spaces turned into underscores.
 */
package app.ui.converters

import app.model.TitledItem

val TitledItem.normalizedName: String
    get() = title.trim()
        .lowercase()
        .replace(' ', '_')
