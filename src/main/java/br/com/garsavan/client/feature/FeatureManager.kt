package br.com.garsavan.client.feature

import org.kodein.di.Kodein

/**
 * The Kodein modules of the feature packages, imported into the application's one graph.
 */
object FeatureManager {
    val kodeinModules: List<Kodein.Module> = listOf(
        br.com.garsavan.feature_management.FeatureKodeinModule,
        br.com.garsavan.feature_home.FeatureKodeinModule,
        br.com.garsavan.feature_explore.FeatureKodeinModule,
        br.com.garsavan.feature_profile.FeatureKodeinModule,
        br.com.garsavan.feature_chat.FeatureKodeinModule
    ).map(KodeinModuleProvider::kodeinModule)
}
