// Stand-in for React Native's ViewManager (React Native's runtime is not served by the registry): only the type
// a ReactPackage lists its view managers by. No renderer runs here, so it has no members.
package com.facebook.react.uimanager

import android.view.View

abstract class ViewManager<T : View, C>
