/*
 * Home payload from JSON whose embedded part holds banners, carousels and highlights as lists of
 * Home items.
 */
package br.com.garsavan.feature_home.domain.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import java.io.Serializable
import java.util.ArrayList

class HomeContent : BaseModel<HomeContent.Embedded>(), Serializable {
    class Embedded : Serializable {
        /**
         * Each list is null when its key is missing.
         */
        var banners: ArrayList<Home>? = null
        var carousels: ArrayList<Home>? = null
        var highlights: ArrayList<Home>? = null
    }
}
