/*
 * Bottom sheet showing one certification badge's icon, title and description, with a close icon
 * and a confirm button that both dismiss it. Building an instance is enough to display it: init
 * calls show() first, show() runs onCreate, and onCreate sets the content view, so the
 * findViewById lookups that follow only succeed after that call.
 */
package br.com.garsavan.feature_management.presentation.badges

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.ProCertificationBadge
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

class ProBadgeDetailsBottomSheet(context: Context, proCertificationBadge: ProCertificationBadge)
    : BottomSheetDialog(context, br.com.garsavan.client.R.style.GarsaVanBottomSheet) {

    init {
        show()
        // Opens fully expanded instead of at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Each !! assumes the layout set in onCreate contains the id, and a missing id throws here
        // during construction.
        Glide.with(context).load(proCertificationBadge.icon.secondary).circleCrop().into(findViewById<ImageView>(R.id.badge_details_icon)!!)
        findViewById<TextView>(R.id.badge_details_title)!!.text = proCertificationBadge.title
        findViewById<TextView>(R.id.badge_details_description)!!.text = proCertificationBadge.description
        // The close icon and the confirm button do the same thing and just dismiss the sheet.
        findViewById<ImageView>(R.id.close_button)!!.setOnDebouncedClickListener {
            dismiss()
        }
        findViewById<MaterialButton>(R.id.badge_details_button_confirm)!!.setOnDebouncedClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_pro_badge_details_bottomsheet)
    }
}
