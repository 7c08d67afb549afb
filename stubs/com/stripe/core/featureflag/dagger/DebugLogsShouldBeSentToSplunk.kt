// Plain stand-in for the reader internals: replaces the injection qualifier of the feature flag
// that says whether reader debug logs go to the remote log service.
package com.stripe.core.featureflag.dagger

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DebugLogsShouldBeSentToSplunk
