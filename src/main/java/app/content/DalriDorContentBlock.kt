package app.content

import fr.valvolio.labaz.core.model.unit.EuroAmount

/**
 * A content block that displays a grant ticket.
 *
 * @param id The ID of the ticket
 * @param header The header of the ticket
 * @param amount The amount of the ticket
 * @param name The name of the ticket
 * @param footer The footer of the ticket
 */
data class DalriDorContentBlock(
    val id: String,
    val header: String,
    val amount: EuroAmount,
    val name: String,
    val footer: String?

) : ContentBlock
