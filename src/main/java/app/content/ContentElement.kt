package app.content

/**
 * Any element of a content page. Lists, groups and spacers are blocks too, so that one exhaustive
 * mapping over ContentBlock covers every element.
 */
typealias ContentElement = ContentBlock
