/*
 * Holds a canned JSON body shaped like a chat list reply: the signed-in user, a list of
 * conversations and a paging link. @file:JvmName fixes the name of the Java class that holds this
 * top-level property, so Java callers reach it as GetChatsUseCaseKt.getMockResponse(). The text is
 * a plain string, so it lines up with ChatResponse only as far as that model's field names match
 * these keys.
 */
@file:JvmName("GetChatsUseCaseKt")

package br.com.garsavan.feature_chat.domain

/**
 * trimIndent drops the first and last blank lines and the shared leading indent, so the JSON
 * starts at column zero. Each conversation carries a chatUrl id, a title and subTitle, unread
 * counters, a createdAt held as a string of digits rather than a number, a customTags map, the
 * last message with its readBy list of user ids, and both participants. The current user's id
 * appears in each readBy list and each participant list, while senderId matches the other
 * participant. In the _links entry, offset equals the first conversation's createdAt, and user_id
 * equals the current user's id.
 */
val mockResponse = """
        {
          "currentUser": {
            "id": "16720113",
            "name": "Bruno Costa",
            "email": "bruno.costa@mail.example",
            "role": "customer",
            "photoUrl": "https://core.app.example/assets/avatars/big/missing.png"
          },
          "conversations": [
            {
              "chatUrl": "chat_15567",
              "title": "Carla Mendes Lima",
              "subTitle": "Idiomas",
              "photoUrl": "",
              "unreadMessageCount": 0,
              "isUnread": false,
              "createdAt": "1701439122663",
              "requestUrl": "http://api-mobile.staging.example/api/requests/92c4e9b7-bd9b-4f78-9031-92a4a73db1a0",
              "customTags": {
                "slug": "aulas/idiomas/alemao/online/adolescentes"
              },
              "lastMessage": {
                "createdAt": "1623926680929",
                "messageId": "msg_7HtvCJLjdZoRsYE2nCXp2n",
                "readBy": [
                  "16720113"
                ],
                "senderId": "15089395",
                "text": "Você poderia me passar mais informações sobre o local que gostaria de ter aula?",
                "type": "UserMessage"
              },
              "participants": [
                {
                  "id": "15089395",
                  "name": "Carla Mendes Lima",
                  "email": "carla.lima@mail.example",
                  "role": "profile",
                  "photoUrl": "https://core.app.example/assets/avatars/big/missing.png"
                },
                {
                  "id": "16720113",
                  "name": "Bruno Costa",
                  "email": "bruno.costa@mail.example",
                  "role": "customer",
                  "photoUrl": "https://core.app.example/assets/avatars/big/missing.png"
                }
              ]
            },
            {
              "chatUrl": "chat_15562",
              "title": "Diego Mendes Lima",
              "subTitle": "Reformas e Reparos",
              "photoUrl": "",
              "unreadMessageCount": 5,
              "isUnread": false,
              "createdAt": "1701439122656",
              "requestUrl": "http://api-mobile.staging.example/api/requests/92c4e9b7-bd9b-4f78-9031-92a4a73db1a0",
              "customTags": {
                "slug": "aulas/idiomas/alemao/online/adolescentes"
              },
              "lastMessage": {
                "createdAt": "1623926680929",
                "messageId": "msg_7HtvCJLjdZoRsYE2nCXp2n",
                "readBy": [
                  "16720113"
                ],
                "senderId": "15089395",
                "text": "Você poderia me passar mais informações sobre o local que gostaria de ter aula?",
                "type": "UserMessage"
              },
              "participants": [
                {
                  "id": "15089395",
                  "name": "Carla Mendes Lima",
                  "email": "carla.lima@mail.example",
                  "role": "profile",
                  "photoUrl": "https://core.app.example/assets/avatars/big/missing.png"
                },
                {
                  "id": "16720113",
                  "name": "Bruno Costa",
                  "email": "bruno.costa@mail.example",
                  "role": "customer",
                  "photoUrl": "https://core.app.example/assets/avatars/big/missing.png"
                }
              ]
            }
          ],
          "_links": {
            "next_age": "http://localhost:3000/api/v1/conversations?offset=1701439122663&user_id=16720113"
          }
        }
    """.trimIndent()
