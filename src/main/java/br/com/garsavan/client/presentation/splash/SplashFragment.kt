/*
 * A splash-screen fragment that inflates fragment_splash through InjectionFragment's layout
 * constructor and adds no view logic of its own.
 */
package br.com.garsavan.client.presentation.splash

import android.os.Bundle
import android.view.View
import br.com.garsavan.client.R
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment

class SplashFragment : InjectionFragment(R.layout.fragment_splash) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
