/*
 * Supplies the title and message text that PushManager.buildNotification shows in a notification.
 */
package br.com.garsavan.client.notificaton.content

interface NotificationContent {
    val notificationTitle: String
    val notificationMessage: String
}
