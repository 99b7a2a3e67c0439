/*
 * Room type converters that turn Session and BaseModel.Links values into JSON text with Gson and
 * back, so they can be stored in a single text column. Each conversion creates a new Gson
 * instance.
 */
package br.com.garsavan.library_login.data.local.room

import androidx.room.TypeConverter

import br.com.garsavan.library_login.data.remote.hal.BaseModel

import com.google.gson.Gson

class Converters {
    @TypeConverter
    fun sessionToString(session: Session) : String = Gson().toJson(session)

    @TypeConverter
    fun sessionFromString(json: String) : Session = Gson().fromJson(json, Session::class.java)

    @TypeConverter
    fun linksToString(links: BaseModel.Links) : String = Gson().toJson(links)

    @TypeConverter
    fun linksFromString(json: String) : BaseModel.Links = Gson().fromJson(json, BaseModel.Links::class.java)
}
