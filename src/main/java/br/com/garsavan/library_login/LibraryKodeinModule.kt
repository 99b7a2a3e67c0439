/*
 * Combines the login feature's Kodein sub-modules, covering tracking, public wrapper,
 * presentation, remote, local, domain and repository, into one module that a container imports
 * once.
 */
package br.com.garsavan.library_login

import br.com.garsavan.library_login.data.local.di.loginLocal
import br.com.garsavan.library_login.data.remote.di.loginRemote
import br.com.garsavan.library_login.data.repository.di.loginRepository
import br.com.garsavan.library_login.domain.di.loginDomain
import br.com.garsavan.library_login.presentation.di.loginPresentation
import br.com.garsavan.library_login.publicinterface.loginWrapper
import br.com.garsavan.library_login.tracking.di.loginTracking
import org.kodein.di.Kodein

const val MODULE_NAME = "Login"

/**
 * Kodein fails when the container is built if two imported sub-modules bind the same type and tag
 * and overriding is not allowed.
 */
val loginModule = Kodein.Module("LoginModule") {
    import(loginTracking)
    import(loginWrapper)
    import(loginPresentation)
    import(loginRemote)
    import(loginLocal)
    import(loginDomain)
    import(loginRepository)
}
