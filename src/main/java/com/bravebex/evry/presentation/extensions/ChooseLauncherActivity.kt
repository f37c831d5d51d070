/*
 * Declares an Activity subclass with an empty body and no overrides.
 */
package com.bravebex.evry.presentation.extensions

import android.app.Activity

class ChooseLauncherActivity : Activity() {

}
