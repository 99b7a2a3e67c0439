/*
 * Feeds a RecyclerView with a list of course names, binding each string to the single TextView of
 * a course row. The list is kept by reference, so changes to it appear only once the adapter is
 * notified.
 */
package br.com.garsavan.library_commons.components.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.library_commons.R

class ProDetailsCoursesAdapter(private val proDetailsCourses: ArrayList<String>) :
    RecyclerView.Adapter<ProDetailsCoursesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.view_pro_details_courses_item,
            parent,
            false
        )
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position ranges from 0 to getItemCount() minus one, so the index always lies within the
        // list.
        holder.textView.text = proDetailsCourses[position]
    }

    override fun getItemCount(): Int {
        return proDetailsCourses.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder and reused on every rebind.
         */
        val textView: TextView = view.findViewById(R.id.course_item)
    }
}
