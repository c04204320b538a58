/*
 * Holds one shared reference to the Metadata class and one plain lock object.
 */
package app.meta

internal object MetadataHolder {
    val metadataClass = Metadata::class.java
    val lock = Any()
}
