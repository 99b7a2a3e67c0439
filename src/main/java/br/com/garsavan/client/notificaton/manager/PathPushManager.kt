/*
 * Turns a data-only push into a notification whose tap opens NavHostActivity with the parsed
 * PathPushModel in the push_model extra. getModel reads the dialog, payload and path JSON strings,
 * plus the plain title and message, from the data map. The base class then builds the notification
 * from that model.
 */
package br.com.garsavan.client.notificaton.manager

import android.app.Notification
import android.content.Context
import android.content.Intent

import br.com.garsavan.client.notificaton.model.Path
import br.com.garsavan.client.notificaton.model.PathPayloadModel
import br.com.garsavan.client.notificaton.model.PathPushModel
import br.com.garsavan.client.notificaton.model.PushModel
import br.com.garsavan.client.notificaton.model.dialog.PushDialog
import br.com.garsavan.client.notificaton.utils.PathUtils
import br.com.garsavan.client.presentation.NavHostActivity

import com.google.gson.Gson

class PathPushManager : PushManager(){

    companion object{
        const val PAYLOAD = "payload"
    }

    /**
     * Set again on every getModel call and kept on the instance. Reading it before the first
     * getNotification throws UninitializedPropertyAccessException.
     */
    lateinit var paths: List<Path>

    override fun getNotification(message: Map<String, String>, context: Context, gson: Gson): Notification {

        val notificationModel = getModel(message, gson)

        val intent = Intent(context, NavHostActivity::class.java)
        intent.putExtra("push_model", notificationModel)

        return buildNotification(intent, notificationModel, context)
    }

    private fun getModel(message: Map<String, String>, gson: Gson): PathPushModel {

        // A missing key gives the string "null", which Gson parses to a null model; a missing
        // title or message throws, so the push is dropped.
        val pushDialogModel = gson.fromJson(message[PushModel.DIALOG_KEY].toString(), PushDialog::class.java)
        val pathPayloadModel = gson.fromJson(message[PAYLOAD].toString(), PathPayloadModel::class.java)
        // A missing path key also passes the string "null", here to PathUtils.getPaths.
        paths = PathUtils.getPaths(gson, message["path"].toString())

       return PathPushModel(paths,
                                message[PushModel.TITLE_KEY]!!,
                                message[PushModel.MESSAGE_KEY]!!,
                                pushDialogModel,
                                pathPayloadModel)
    }

}
