package app.content

import app.model.Address

/**
 * A content block that displays an address.
 *
 * @param address The address to display
 */
data class AddressContentBlock(
    val address: Address
) : ContentBlock {
    
    /**
     * Returns the formatted address as a string.
     */
    fun getFormattedAddress(): String {
        // Street ends with a comma and a line break, then postal code and place separated by a
        // space.
        return "${address.street},\n${address.postalCode} ${address.place}"
    }
    
    /**
     * Returns the name of the address.
     */
    fun getRecipient(): String {
        return address.name
    }
}
