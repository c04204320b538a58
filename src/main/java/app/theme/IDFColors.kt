package app.theme

/**
 * The IDF palette is the Labaz palette under its older name: idfColors and IDFTheme.colors use it.
 */
typealias IDFColors = LabazColors
