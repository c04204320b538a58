/*
 * Turns a PfrRequest choice into a localized count label by looking up one plural resource with
 * the quantity that matches the choice.
 */
package ui.labels

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import resources.PluralResources
import olympics.form.MelteVanForm.PfrRequest

class CountLabelFormatter @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun format(request: PfrRequest): String = when (request) {
        // The same number serves as the quantity that picks the plural form and as the format
        // argument filling the text, so None yields the form for 0.
        PfrRequest.None -> context.resources.getQuantityString(PluralResources.countLabel, 0, 0)
        PfrRequest.One -> context.resources.getQuantityString(PluralResources.countLabel, 1, 1)
        PfrRequest.Two -> context.resources.getQuantityString(PluralResources.countLabel, 2, 2)
    }
}
