/*
 * Common holder that keeps the owning fragment and the row view for every alarm row type.
 */
package com.belleria.galridor.adapter.alarm

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belleria.galridor.view.fragment.base.BaseFragment

open class BaseAlarmViewHolder(val fragment: BaseFragment, val itemView: View): RecyclerView.ViewHolder(itemView)
