/*
 * Shows each Group as a titled card that holds its own nested list of categories, and can stretch
 * the last card to a minimum height. Each bind gives the nested RecyclerView a fresh
 * LinearLayoutManager and a CategoriesGroupAdapter built from the group's embedded categories.
 * That adapter receives openStepByStep and the group's position. lastHeight is compared only
 * against the last item.
 */
package br.com.garsavan.feature_explore.presentation.root

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.feature_explore.R
import br.com.garsavan.library_commons.utils.getToDp
import br.com.garsavan.library_core.remote.model.Group
import br.com.garsavan.library_core.remote.model.Root

class GroupAdapter(
    private val context: Context,
    private val groupList: List<Group>,
    private val lastHeight: Int,
    private val openStepByStep: (Root, Int, Int) -> Unit
) : RecyclerView.Adapter<GroupAdapter.GroupViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.widget_group_container, parent, false)
        return GroupViewHolder(view)
    }

    override fun getItemCount(): Int {
        return groupList.size
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groupList[position]

        holder.groupName.text = group.name
        holder.categoriesList.layoutManager = LinearLayoutManager(context)
        // When categories is null, let yields null and the nested list gets no adapter, so it
        // shows nothing.
        holder.categoriesList.adapter =
            group._embedded.categories?.let {
                CategoriesGroupAdapter(
                    context,
                    it,
                    position,
                    openStepByStep
                )
            }

        // The height is read at bind time; for example, with lastHeight 600 and a card 400 high,
        // the card is set to 600. A last card already at or above lastHeight keeps its params.
        if (position == groupList.size - 1 && holder.anchorView.height < lastHeight) {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.marginEnd = 16.getToDp()
            params.marginStart = 16.getToDp()
            params.height = lastHeight
            holder.anchorView.layoutParams = params

            holder.anchorView.requestLayout()
        } else if (position != groupList.size - 1) {
            // Holders are recycled, so a holder stretched as the last item must be reset to
            // WRAP_CONTENT when it is reused for any other position.
            holder.anchorView.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            holder.anchorView.requestLayout()
        }
    }

    class GroupViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val groupName: TextView = itemView.findViewById(R.id.group_name)
        val categoriesList: RecyclerView =
            itemView.findViewById(R.id.categories_list)
        val anchorView: LinearLayout = itemView.findViewById(R.id.anchorView)
    }
}
