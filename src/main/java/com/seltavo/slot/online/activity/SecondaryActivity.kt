package com.seltavo.slot.online.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import com.seltavo.slot.online.R
import com.seltavo.slot.online.databinding.ActivitySecondaryBinding
import com.seltavo.slot.online.ui.home.HomeViewModel

class SecondaryActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivitySecondaryBinding
    private lateinit var viewModel: HomeViewModel
    private lateinit var url: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySecondaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    private fun initViews() {
        checkPermissions()

        url = intent.getStringExtra("url").toString()
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        viewModel.setUrl(url)

        setupNavigationDrawer()
    }

    private fun setupNavigationDrawer() {
        setSupportActionBar(binding.appBarSecondary.toolbar)
        val drawerLayout: DrawerLayout = binding.drawerLayout
        val navView: NavigationView = binding.navView
        val navController = findNavController(R.id.nav_host_fragment_content_secondary)

        appBarConfiguration = AppBarConfiguration.Builder(setOf(R.id.nav_home))
                .setOpenableLayout(drawerLayout)
                .setFallbackOnNavigateUpListener(AppBarConfiguration.OnNavigateUpListener {
                    false
                })
                .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        navView.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.nav_home -> {
                    binding.drawerLayout.closeDrawer(Gravity.LEFT)
                }
                R.id.nav_contact_us -> {
                    composeEmail(arrayOf(getString(R.string.email)), getString(R.string.app_name))
                    binding.drawerLayout.closeDrawer(Gravity.LEFT)
                }
                R.id.nav_review -> {
                    val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=com.seltavo.slot.online")
                    val googlePlay = Intent(Intent.ACTION_VIEW, uri)
                    googlePlay.setPackage("com.android.vending")
                    startActivity(googlePlay)
                    binding.drawerLayout.closeDrawer(Gravity.LEFT)
                }
            }
            false
        }
    }

    private fun composeEmail(addresses: Array<String>, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:") // only email apps should handle this
            putExtra(Intent.EXTRA_EMAIL, addresses)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        startActivity(intent)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_secondary)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    private fun checkPermissions() {
        if ( !hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE) ) {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),1)
        }
    }

    private fun hasPermissions(context: Context?, vararg permissions: String): Boolean = permissions.all {
        ActivityCompat.checkSelfPermission(context!!, it) == PackageManager.PERMISSION_GRANTED
    }

}
