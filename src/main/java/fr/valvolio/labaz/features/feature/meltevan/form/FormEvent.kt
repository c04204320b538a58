package fr.valvolio.labaz.features.feature.meltevan.form

import app.combobox.ComboBoxItem.Value as ValueItem

/**
 * Actions raised by the Olympic Games form. Because the interface is sealed, a `when` over these
 * events can be exhaustive, and adding a case then forces every such `when` to handle it. Sex,
 * city and postal code events always carry a value. The preference, federation and PFR events
 * accept null. Each expand event carries the requested expanded state as a Boolean rather than
 * asking for a toggle. Events with no payload are objects, so one shared instance stands for every
 * occurrence.
 */
sealed interface FormEvent {
    /**
     * Event trigger on close.
     */
    object OnClose : FormEvent

    /**
     * Event trigger on back.
     */
    object OnBack : FormEvent

    /**
     * Event trigger when the user changed his sex.
     */
    data class OnSexSelection(val newSex: MelteVanFormUiModel.Sex) : FormEvent

    /**
     * Event trigger when the user changed city
     */
    data class OnCityChange(val newCity: ValueItem) : FormEvent

    /**
     * Event trigger when the user changed postal code
     */
    data class OnPostalCodeChange(val newPostalCode: ValueItem) : FormEvent

    /**
     * Event trigger when the postal code section is expanding or collapsing.
     */
    data class OnExpandPostalCodes(val expand: Boolean) : FormEvent

    /**
     * Event trigger when the cities section is expanding or collapsing.
     */
    data class OnExpandCities(val expand: Boolean) : FormEvent

    /**
     * Event trigger when the user change his need for PFRs.
     */
    data class OnNeedPfrPlacesChange(val needPlaces: Boolean?) : FormEvent

    /**
     * Event trigger when the pfrs places required section is expanding or collapsing.
     */
    data class OnExpandPfrPlaces(val expand: Boolean) : FormEvent

    /**
     * Event trigger when the user changed the number of PFRs places needed.
     */
    data class OnPfrPlacesNeededChange(val newPlaces: ValueItem?) : FormEvent

    /**
     * Event trigger when the user changed his federation.
     */
    data class OnFederationChange(val newFederation: ValueItem?) : FormEvent

    /**
     * Event trigger when the user change its federation status.
     */
    data class OnHasFederationChange(val hasFederation: Boolean?) : FormEvent

    /**
     * Event trigger when the federations section is expanding or collapsing.
     */
    data class OnExpandFederations(val expand: Boolean) : FormEvent

    /**
     * Event trigger when the first preference is changed.
     */
    data class OnPreference1Change(val newPreference: ValueItem?) : FormEvent

    /**
     * Event trigger when the user expands or collapses the first preference section.
     */
    data class OnExpandPreferences1(val expand: Boolean) : FormEvent

    /**
     * Event trigger when the second preference is changed.
     */
    data class OnPreference2Change(val newPreference: ValueItem?) : FormEvent

    /**
     * Event trigger when the user expands or collapses the second preference section.
     */
    data class OnExpandPreferences2(val expand: Boolean) : FormEvent

    /**
     * Event trigger when the third preference is changed.
     */
    data class OnPreference3Change(val newPreference: ValueItem?) : FormEvent

    /**
     * Event trigger when the user expands or collapses the third preference section.
     */
    data class OnExpandPreferences3(val expand: Boolean) : FormEvent

    /**
     * Event trigger when a submission is requested.
     */
    object OnSubmit : FormEvent
}
