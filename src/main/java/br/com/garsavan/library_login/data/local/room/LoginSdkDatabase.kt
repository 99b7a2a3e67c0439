/*
 * Room database with only the sessions table at schema version 1. It registers Converters for
 * JSON-backed columns and exposes the table through sessionDao.
 */
package br.com.garsavan.library_login.data.local.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [
        Session::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class LoginSdkDatabase : RoomDatabase() {
    abstract fun sessionDao(): SessionDao
}
