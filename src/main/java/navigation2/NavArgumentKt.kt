/*
 * Turns Kotlin properties into Navigation arguments keyed by the property name. Each typed helper
 * fixes the NavType and forwards to navArgument, which sets a default only when a non-null one is
 * given.
 */
package navigation2

import androidx.navigation.NavType
import androidx.navigation.navArgument
import fr.valvolio.labaz.core.model.unit.EuroAmount
import kotlin.reflect.KProperty

internal fun <V> KProperty<V>.keyName() = name

internal fun KProperty<Boolean>.booleanNavArgument(defaultValue: Boolean? = null) =
    navArgument(NavType.BoolType, defaultValue)

// Stored as its amount in cents, under this property's name
internal fun KProperty<EuroAmount>.euroAmountNavArgument(defaultValue: EuroAmount? = null) =
    EuroAmount::inCents.navArgument(NavType.IntType, defaultValue?.inCents, keyName())

/**
 * navName lets the argument key differ from the property name.
 */
internal fun KProperty<String>.stringNavArgument(
    defaultValue: String? = null,
    navName: String = keyName(),
) = navArgument(NavType.StringType, defaultValue, navName)

internal fun <V> KProperty<V>.navArgument(
    navType: NavType<V>,
    defaultValue: V?,
    navName: String = keyName(),
) = navArgument(navName) {
    type = navType
    if (defaultValue != null) {
        this.defaultValue = defaultValue
    }
}
