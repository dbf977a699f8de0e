/*
 * Holds a row's ViewBinding next to the base holder built on its root.
 */
package com.torsazo.companion.aw.watchfacecenter.feature.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseViewHolder

class VBViewHolder<VB : ViewBinding>(val vb: VB, view: View) : BaseViewHolder(view)
