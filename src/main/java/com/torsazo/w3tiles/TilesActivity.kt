/*
 * Hosts a TilesFragment for one paired device, whose id arrives as the "extra_node_id" intent
 * extra. Starting the activity through launch sets that extra. onCreate reads it with !!, so a
 * missing extra throws.
 */
package com.torsazo.w3tiles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import databinding.ActivityTilesBinding

class TilesActivity : BaseTilesActivity() {

  private lateinit var binding: ActivityTilesBinding

  override fun getLayoutId(): Int = R.layout.activity_tiles

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityTilesBinding.inflate(layoutInflater)
    title = getString(R.string.tiles_title)
    supportFragmentManager
      .beginTransaction()
      .add(R.id.tiles_fragment, TilesFragment.newInstance(intent.getStringExtra("extra_node_id")!!))
      .commit()
  }

  companion object {
    fun launch(context: Context, peerId: String) {
      val intent = Intent(context, TilesActivity::class.java)
      // Same key that onCreate reads back.
      intent.putExtra("extra_node_id", peerId)
      context.startActivity(intent)
    }
  }
}
