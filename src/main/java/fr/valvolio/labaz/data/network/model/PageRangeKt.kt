/*
 * Copies an IntRange's inclusive bounds into a PageRange; an empty range such as 5..2 keeps 5 and
 * 2.
 */
package fr.valvolio.labaz.data.network.model

fun IntRange.toPageRange() = PageRange(first, last)
