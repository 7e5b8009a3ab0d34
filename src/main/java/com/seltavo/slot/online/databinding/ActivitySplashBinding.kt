/*
 * Inflates the splash layout without a parent and keeps only its frame root, since no child views
 * are looked up.
 */
package com.seltavo.slot.online.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.seltavo.slot.online.R

class ActivitySplashBinding(val root: FrameLayout) {

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null) as FrameLayout)
    }
}
