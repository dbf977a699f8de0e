/*
 * Lets list adapters build each row from a ViewBinding: the subclass supplies the inflate
 * function, and convert then reads the views through the holder's binding.
 */
package com.torsazo.companion.aw.watchfacecenter.feature.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Layout id 0 is passed because rows are never inflated from a layout resource;
 * onCreateDefViewHolder builds them from the binding instead.
 */
abstract class BaseBindingAdapter<VB : ViewBinding, T : Any>(private val inflate: (inflater: LayoutInflater) -> VB, list: MutableList<T>? = null) : BaseQuickAdapter<T, VBViewHolder<VB>>(0, list) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        val vb = inflate(inflater)
        return VBViewHolder(vb, vb.root)
    }
}
