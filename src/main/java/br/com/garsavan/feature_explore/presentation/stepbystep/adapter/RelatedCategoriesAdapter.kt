/*
 * Lists related categories as cards, each showing a name and an image loaded with Glide. Tapping a
 * card hands that category's `cached_category_tree` link, `root`, name and row position to
 * `openStepByStep`, which decides what opens next.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.feature_explore.R
import br.com.garsavan.feature_explore.domain.model.Related
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.data.remote.hal.Link
import com.bumptech.glide.Glide

class RelatedCategoriesAdapter(
    private val relatedCategories: List<Related>,
    private val openStepByStep: (hal: Link, path: String, name: String, position: Int) -> Unit,
) : RecyclerView.Adapter<RelatedCategoriesAdapter.ViewHolder>() {

    /**
     * Looks up the row's views once, when the row is inflated, so binding can reuse them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.related_title)
        val imageView: ImageView = view.findViewById(R.id.related_image)
        val root: CardView = view.findViewById(R.id.root)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedCategoriesAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_related_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = relatedCategories[position]
        holder.textView.text = item.name
        // Clips the image to the view's outline, so it follows the shape of its background instead
        // of drawing past it.
        holder.imageView.clipToOutline = true

        // Shows the placeholder drawable until the image at `relatedCategoryImage` has loaded.
        Glide.with(holder.imageView.context)
            .load(item.relatedCategoryImage)
            .placeholder(br.com.garsavan.client.R.drawable.placeholder)
            .into(holder.imageView)

        holder.root.setOnDebouncedClickListener {
            // `position` is the value captured at bind time, not looked up again when the card is
            // tapped.
            openStepByStep(item._links["cached_category_tree"], item.root, item.name, position)
        }
    }

    override fun getItemCount(): Int = relatedCategories.size
}
