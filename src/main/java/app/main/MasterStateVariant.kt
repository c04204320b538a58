/*
 * Lists the master screen's user events as singletons: four tab clicks, a bottom sheet dismissal
 * and a login click.
 */
package app.main

sealed interface MasterStateVariant {
    object OffersTabClicked: MasterStateVariant
    object GrantsTabClicked: MasterStateVariant
    object BottomSheetDismissed: MasterStateVariant
    object HomeTabClicked: MasterStateVariant
    object LogInClicked: MasterStateVariant
    object WalletTabClicked: MasterStateVariant
}
