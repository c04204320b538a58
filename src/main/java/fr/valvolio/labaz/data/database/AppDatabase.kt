package fr.valvolio.labaz.data.database

import androidx.room.RoomDatabase as u_2

/**
 * Abstract, so only a concrete subclass can ever be instantiated.
 */
abstract class AppDatabase : u_2()
