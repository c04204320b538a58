package app.model2

import app.content.ContentBlock

/**
 * The grants tab.
 */
data class Grant2(val blocks: List<ContentBlock>)
