/*
 * Room entity for a row in the sessions table, holding the auth token, user id and two link
 * strings.
 */
package br.com.garsavan.library_login.data.local.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sessions")
data class Session(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var authToken: String,
    var userId: String,
    var userLink: String,
    var devicesLink: String
)
