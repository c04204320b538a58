package appbar

import androidx.compose.foundation.layout.RowScope

/**
 * Receiver of the trailing actions of the app's top bars. It is a [RowScope] (the actions sit in
 * a row), so only the bars hand it out and bar-only actions such as ProfileActions can ask for it.
 */
interface AppBarScope : RowScope

/** The bars wrap the row their actions are laid out in. */
internal class RowAppBarScope(row: RowScope) : AppBarScope, RowScope by row
