/*
 * Binds a home row as a titled horizontal carousel. The title comes from the row's category name,
 * and the see-all link calls onOpenAll with the row id. The embedded categories feed a new
 * CarouselAdapter, which is handed the shared onClick callback.
 */
package br.com.garsavan.feature_home.presentation.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.feature_home.R
import br.com.garsavan.feature_home.domain.model.Home
import br.com.garsavan.feature_home.presentation.adapter.CarouselAdapter
import br.com.garsavan.feature_home.presentation.utils.FormModel
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder

internal class CarouselViewHolder(
    private val view: View,
    private val onClick: (
        type: String,
        key: String?,
        form: FormModel?,
        categoryName: String?,
        position: Int,
        verticalPosition: Int
    ) -> Unit,
    private val onOpenAll: (
        categoryId: String,
        categoryName: String,
        verticalPosition: Int
    ) -> Unit,
) : BaseViewHolder<Home>(view) {

    override fun bind(element: Home) {
        view.findViewById<TextView>(R.id.carousel_title).text = element.categoryName
        view.findViewById<TextView>(R.id.carousel_all).setOnDebouncedClickListener {
            // The id is stringified here, and adapterPosition is read at tap time.
            onOpenAll.invoke(element.id.toString(), element.categoryName, adapterPosition)
        }

        // _embedded must be a Home.Embedded; any other value, null included, makes the cast throw.
        val embedded = (element._embedded as Home.Embedded)
        // When categories is null, the list gets no layout manager or adapter in this bind.
        embedded.categories?.let {
            view.findViewById<RecyclerView>(R.id.carousel_list).layoutManager = LinearLayoutManager(view.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }

            // Here adapterPosition is captured at bind time and handed to the adapter along with
            // the category name.
            val adapter = CarouselAdapter(it, onClick, element.categoryName, adapterPosition)
            view.findViewById<RecyclerView>(R.id.carousel_list).adapter = adapter
        }
    }
}
