/*
 * Shows a screen with a title, a message and two buttons, one that closes it and one that opens
 * the chat. Callers get the launch Intent from newInstance, which stores both strings under
 * ARG_TITLE and ARG_MESSAGE. onCreate inflates the layout and styles the status bar, and setupView
 * then reads those same keys back into the views.
 */
package br.com.garsavan.library_commons.presentation.activity.moreinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_commons.presentation.extension.openChat
import br.com.garsavan.library_commons.presentation.extension.setLightStatusBar
import com.google.android.material.button.MaterialButton

class MoreInfoActivity : AppCompatActivity() {

    companion object {
        const val ARG_TITLE = "arg_title"
        const val ARG_MESSAGE = "arg_message"

        /**
         * Builds and returns the Intent without starting the screen, so the caller still has to
         * pass it to startActivity.
         */
        fun newInstance(
            context: Context,
            title: String,
            infoBody: String
        ): Intent {
            val intent = Intent(context, MoreInfoActivity::class.java)
            intent.putExtra(ARG_TITLE, title)
            intent.putExtra(ARG_MESSAGE, infoBody)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_info)
        setLightStatusBar()
        // Must run after setContentView, because findViewById only finds views once the layout has
        // been inflated.
        setupView()
    }

    private fun setupView() {
        // If an extra is missing, getStringExtra returns null and the view shows empty text.
        findViewById<TextView>(R.id.txtTitle).text = intent.getStringExtra(ARG_TITLE)
        findViewById<AppCompatTextView>(R.id.txtMessage).text = intent.getStringExtra(ARG_MESSAGE)
        findViewById<AppCompatImageView>(R.id.btClose).setOnClickListener { finish() }
        findViewById<MaterialButton>(R.id.btChat).setOnClickListener { openChat() }
    }
}
