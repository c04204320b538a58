/*
 * A stateless singleton content element; every reference is the same instance.
 */
package app.content

object Spacer : ContentElement
