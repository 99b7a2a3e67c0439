/*
 * Contract for anything that exposes a Kodein dependency module.
 */
package br.com.garsavan.client.feature

import org.kodein.di.Kodein

interface KodeinModuleProvider {
    val kodeinModule: Kodein.Module
}
