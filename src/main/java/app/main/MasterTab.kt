/*
 * Defines the four bottom navigation tabs, each pairing an icon resource id with a label resource
 * id for NavigationItem.
 */
package app.main

import app.navigation.NavigationItem
import resources.IconRes
import res.LabelRes

enum class MasterTab(override val icon: Int, override val label: Int): NavigationItem {

    HOME(IconRes.home, LabelRes.home),
    GRANTS(IconRes.grants, LabelRes.grants),
    DEALS(IconRes.deals, LabelRes.deals),
    WALLET(IconRes.wallet, LabelRes.wallet)
}
