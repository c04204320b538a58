package fr.valvolio.labaz.data.database

import w3.u_2

/**
 * Abstract, so only a concrete subclass can ever be instantiated.
 */
abstract class AppDatabase : u_2()
