/*
 * A leaf block of text runs. Its type picks one of five wire names, from bullet point to title,
 * and its children default to empty.
 */
package fr.valvolio.labaz.data.network.model.block

import fr.valvolio.labaz.data.network.model.block.text.RestText

data class RestTextBlock(
    override val type: Type,
    val children: List<RestText> = emptyList(),
) : RestLeafBlock {


    /**
     * Silences the EnumEntryName inspection for these entries.
     */
    @Suppress("EnumEntryName")
    enum class Type(override val remoteServiceName: String) : RestContentBlock.Type {
        BulletPoint(remoteServiceName = "bullet-point"),
        Heading1(remoteServiceName = "heading1"),
        Heading2(remoteServiceName = "heading2"),
        Paragraph(remoteServiceName = "paragraph"),
        Title(remoteServiceName = "title"),
    }
}
