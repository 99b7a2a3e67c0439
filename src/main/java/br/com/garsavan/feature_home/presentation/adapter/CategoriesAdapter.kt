/*
 * Lists root categories as rows that show a name and a bundled drawable chosen from the category
 * id. It hands the tapped Root and its index to openRoot.
 */
package br.com.garsavan.feature_home.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.feature_home.R
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.utils.categoryDrawableId
import br.com.garsavan.library_core.remote.model.Root

class CategoriesAdapter(
    private val categoryList: List<Root>,
    private val openRoot: (root: Root, position: Int) -> Unit
) : RecyclerView.Adapter<CategoriesAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val textView: TextView = view.findViewById(R.id.root_name)
        val imageView: ImageView = view.findViewById(R.id.root_image)
        val root: ConstraintLayout = view.findViewById(R.id.root)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_category_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        categoryList[position].also {
            holder.textView.text = it.name
            // The image comes from a local resource lookup on the id, so nothing is loaded over
            // the network here, unlike the Glide-based carousel.
            holder.imageView.setImageResource(categoryDrawableId(it.id))
            holder.root.setOnDebouncedClickListener {
                // Reports the position captured at bind time, which equals the index of the tapped
                // Root in categoryList.
                openRoot.invoke(it, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }
}
