/*
 * Holds the app bar slot lambdas: one draws the master title, the other draws nothing.
 */
package app.main

import androidx.compose.runtime.Composable

object MasterAppBarComposables {

    val titleContent: @Composable () -> Unit = {
        MasterAppBarTitle()
    }

    val emptyContent: @Composable () -> Unit = {
    }
}
