/*
 * Marks content blocks that nest further blocks in children.
 */
package fr.valvolio.labaz.data.network.model.block

internal sealed interface RestNodeBlock : RestContentBlock {

    val children: List<RestContentBlock>
}
