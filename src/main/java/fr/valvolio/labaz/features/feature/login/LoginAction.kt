/*
 * Declares the single action the login screen sends to its view model.
 */
package fr.valvolio.labaz.features.feature.login

sealed interface LoginAction {
    object LoginRequested : LoginAction
}
