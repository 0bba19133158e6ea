/*
 * Holder for the top delete-info row layout, also returned by onCreateViewHolder for unknown view
 * types; it only attaches the binding.
 */
package com.belleria.galridor.adapter.alarm

import android.view.View
import androidx.databinding.DataBindingUtil
import com.belleria.galridor.view.fragment.base.BaseFragment
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemAlarmlistDelInfoTopBinding

class TopInfoViewHolder(fragment: BaseFragment, itemView: View) : BaseAlarmViewHolder(fragment, itemView){

    val binding = DataBindingUtil.bind<ItemAlarmlistDelInfoTopBinding>(itemView)
}
