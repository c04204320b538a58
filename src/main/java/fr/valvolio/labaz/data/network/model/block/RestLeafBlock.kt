/*
 * Marks content blocks that carry no nested content blocks.
 */
package fr.valvolio.labaz.data.network.model.block

internal sealed interface RestLeafBlock : RestContentBlock
