/*
 * Shows the activity_login_pro layout. newIntent stores the entry point under EXTRA_ENTRY_POINT,
 * but onCreate reads no extras.
 */
package br.com.garsavan.library_login.presentation.navhost

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.garsavan.library_login.R
import br.com.garsavan.library_login.domain.model.EntryPoint

class LoginProActivity : AppCompatActivity() {

  companion object {
    /**
     * This is the same key string that LoginCliActivity uses.
     */
    const val EXTRA_ENTRY_POINT = "extra_entry_point"

    fun newIntent(context: Context, entryPoint: EntryPoint): Intent {
      val intent = Intent(context, LoginProActivity::class.java)
      intent.putExtra(EXTRA_ENTRY_POINT, entryPoint)
      return intent
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_login_pro)
  }
}
