/*
 * The two variants an event image can be drawn in.
 */
package app.eventimage

enum class EventImageType{
    CELL,
    BANNER
}
