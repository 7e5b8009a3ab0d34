/*
 * Inflates the drawer screen layout, whose root is the drawer itself, and exposes its navigation
 * view and its toolbar wrapped in a small app bar holder.
 */
package com.seltavo.slot.online.databinding

import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.seltavo.slot.online.R

class ActivitySecondaryBinding(val root: DrawerLayout) {
    val drawerLayout: DrawerLayout = root
    val navView: NavigationView = root.findViewById(R.id.nav_view)!!
    /**
     * The toolbar is found under the drawer root, and a missing id throws while the binding is
     * built.
     */
    val appBarSecondary = AppBarSecondaryBinding(root.findViewById(R.id.toolbar)!!)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivitySecondaryBinding(inflater.inflate(R.layout.activity_secondary, null) as DrawerLayout)
    }
}

class AppBarSecondaryBinding(val toolbar: Toolbar)
