/*
 * Shows one row of category cards, each with a name and a Glide-loaded image. The row's own name
 * and its position in the parent list are fixed at construction. Each tap reports those two
 * values, together with the tapped item's rank, through the shared onClick callback.
 */
package br.com.garsavan.feature_home.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.feature_home.R
import br.com.garsavan.feature_home.presentation.utils.FormModel
import br.com.garsavan.feature_home.presentation.utils.HomeTypeEnum
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_core.remote.model.Root

import com.bumptech.glide.Glide

internal class CarouselAdapter(
    private val categories: ArrayList<Root>,
    private val onClick: (type: String, key: String?, form: FormModel?, categoryName: String,
                          position: Int, adapterPosition: Int) -> Unit,
    private val categoryName: String,
    private val adapterPosition: Int
) : RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_carousel_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.textView.text = category.name
        // Clips the image to the outline of its view so the picture does not draw past that shape.
        holder.imageView.clipToOutline = true
        Glide.with(holder.imageView.context)
            .load(category.image)
            .placeholder(R.drawable.placeholder)
            .into(holder.imageView)
        // The cached_category_tree link is read only when the card is tapped, not during binding;
        // if a Root lacks that link, the !! throws NullPointerException at tap time.
        holder.root.setOnDebouncedClickListener {
            // Position here is the item's rank, not its index in this adapter, and adapterPosition
            // belongs to the row; for example, tapping an item of rank 7 in row 2 reports 7 and 2,
            // with key null.
            onClick(
                HomeTypeEnum.CAROUSEL.type, null,
                FormModel(category._links["cached_category_tree"]!!,
                    categoryName, category.name),
                    categoryName, category.rank, adapterPosition
            )
        }
    }

    override fun getItemCount() = categories.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val textView: TextView = view.findViewById(R.id.carousel_title)
        val imageView: ImageView = view.findViewById(R.id.carousel_image)
        val root: CardView = view.findViewById(R.id.root)

    }
}
