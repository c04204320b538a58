package resources

import androidx.annotation.PluralsRes
import fr.valvolio.labaz.R

/**
 * Texts that change with a count: pass the count twice, once to pick the form and once to fill it in.
 */
object PluralResources {
    @PluralsRes
    val selectedCount = R.plurals.selected_count

    /** Places asked for in the olympic form; its texts are also read back to tell the answers apart. */
    @PluralsRes
    val pfrPlaces = R.plurals.pfr_places

    @PluralsRes
    val countLabel = R.plurals.count_label
}
