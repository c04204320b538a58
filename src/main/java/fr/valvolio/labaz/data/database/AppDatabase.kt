/*
 * Declares an abstract subclass of Room's RoomDatabase, so it cannot be instantiated directly.
 */
package fr.valvolio.labaz.data.database

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase()
