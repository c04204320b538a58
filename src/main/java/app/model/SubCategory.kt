/*
 * Describes a subcategory that refers to its parent category only by id, and lists known
 * subcategory ids as constants.
 */
package app.model

data class SubCategory(val id: Id, val name: String, val categoryId: Category.Id) {
    @JvmInline
    value class Id(val value: String) {
        /**
         * Id equality compares the wrapped string, so an Id built elsewhere from the same text
         * equals these constants.
         */
        companion object {
            /**
             * The string prefix here is not checked against categoryId; that field alone links a
             * subcategory to its category.
             */
            val CULTURE_ARTS_VISUELS = Id("culture_arts_visuels")
            val SPORT_NAUTIQUE = Id("sport_nautique")
            val SPORT_BALLON = Id("sport_ballon")
            val SPORT_COMBAT = Id("sport_combat")
            val SPORT_PARASPORT = Id("sport_parasport")
            val SPORT_EN_SALLE = Id("sport_en_salle")
            val SPORT_AUTRE = Id("sport_autre")
            val SPORT_RAQUETTE = Id("sport_raquette")
            val SPORT_MECANIQUE = Id("sport_mecanique")
            val SPORT_PLEIN_AIR = Id("sport_plein_air")
            val CULTURE_CINEMA_AUDIOVISUEL = Id("culture_cinema_audiovisuel")
            val CULTURE_ESPACE_OBJET = Id("culture_espace_objet")
            val CULTURE_SPECTACLE = Id("culture_spectacle")
            val CULTURE_PATRIMOINE = Id("culture_patrimoine")
            val SPORT_GLACE = Id("sport_glace")
            val SPORT_CIBLE = Id("sport_cible")
        }
    }
}
