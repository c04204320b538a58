/*
 * Models a notices screen as a title plus content blocks, and names the kinds of notice it can
 * show. Three fixed kinds carry constant ids, and fromId maps an id string back to its kind,
 * treating any other string as a Contest that keeps that id.
 */
package fr.valvolio.labaz.core.model.screen

import app.content.ContentBlock
import kotlinx.serialization.Serializable

/**
 * Describes a screen displaying textual notices.
 */
data class TermsScreen(
    val title: String,
    val content: List<ContentBlock>
) {
    sealed interface Type {
        val id: String

        object CguType : Type {
            private const val ID = "cgu"

            override val id: String get() = ID
        }

        /**
         * Collecte cookies.
         */
        object CookiesType : Type {
            private const val ID = "cookies"

            override val id: String get() = ID
        }

        /**
         * Confidentialité des données.
         */
        object DataPrivacyType : Type {
            private const val ID = "data-privacy"

            override val id: String get() = ID
        }

        @Serializable
        @JvmInline
        value class Contest(override val id: String) : Type

        companion object {
            /**
             * Matching is exact and case-sensitive, so "cgu" yields CguType while "CGU" falls
             * through to Contest("CGU").
             */
            fun fromId(id: String): Type {
                return when (id) {
                    CguType.id -> CguType
                    DataPrivacyType.id -> DataPrivacyType
                    CookiesType.id -> CookiesType
                    else -> Contest(id)
                }
            }
        }
    }
}
