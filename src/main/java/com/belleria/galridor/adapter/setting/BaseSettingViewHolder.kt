/*
 * Base holder for settings rows that keeps the fragment, item view and listener; bind is an empty
 * hook that subclasses override.
 */
package com.belleria.galridor.adapter.setting

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belleria.galridor.view.fragment.base.BaseFragment

open class BaseSettingViewHolder(val fragment: BaseFragment, val itemView: View, val listener: OnSettingListener): RecyclerView.ViewHolder(itemView) {

    open fun bind(context: Context?) {
    }

}
