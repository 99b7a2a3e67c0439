/*
 * Registers five tracking-manager interfaces in a Kodein module, binding each to its
 * implementation as a singleton whose one constructor argument is resolved from the container.
 */
package br.com.garsavan.feature_explore.tracking.di

import br.com.garsavan.feature_explore.presentation.instructions.PreFormInstructionsTrackingManager
import br.com.garsavan.feature_explore.presentation.instructions.PreFormInstructionsTrackingManagerImpl
import br.com.garsavan.feature_explore.presentation.preform.tracking.PreFormEventManager
import br.com.garsavan.feature_explore.presentation.preform.tracking.PreFormEventManagerImpl
import br.com.garsavan.feature_explore.presentation.stepbystep.bottom_sheet.SelectDateTimeEventManager
import br.com.garsavan.feature_explore.presentation.stepbystep.bottom_sheet.SelectDateTimeEventManagerImpl
import br.com.garsavan.feature_explore.tracking.ExploreEventManager
import br.com.garsavan.feature_explore.tracking.ExploreEventManagerImpl
import br.com.garsavan.feature_explore.tracking.StepByStepEventManager
import br.com.garsavan.feature_explore.tracking.StepByStepEventManagerImpl

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

/**
 * The module must be imported into a Kodein container that also binds the type each
 * implementation's constructor takes; otherwise retrieving any of these managers fails.
 */
val exploreTracking = Kodein.Module(name = "ExploreTrackingModule") {
    // Each singleton is built on first retrieval and then reused for the container's lifetime, so
    // any state an implementation keeps is shared by every caller.
    bind<StepByStepEventManager>() with singleton { StepByStepEventManagerImpl(instance()) }
    bind<SelectDateTimeEventManager>() with singleton { SelectDateTimeEventManagerImpl(instance()) }
    // instance() infers the requested type from the constructor parameter, so changing an
    // implementation's constructor changes which binding gets looked up.
    bind<ExploreEventManager>() with singleton { ExploreEventManagerImpl(instance()) }
    bind<PreFormEventManager>() with singleton { PreFormEventManagerImpl(instance()) }
    bind<PreFormInstructionsTrackingManager>() with singleton { PreFormInstructionsTrackingManagerImpl(instance()) }
}
