/*
 * Binds each LanguageEntity into an item layout with a flag, two names and a check mark on the
 * current one, and forwards row taps to a single registered listener. LanguagesActivity and
 * LanguagesDialog each create it over their own list and call setClickListener before attaching
 * it; the position passed back indexes that same list.
 */
package com.lordanor.callrecorder.ui.language

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordanor.callrecorder.databinding.ItemLanguageBinding

/**
 * mData is the caller's list reference, so the caller can index it with reported positions.
 */
class LanguagesAdapter(context: Context, private val mData: List<LanguageEntity>) :
    RecyclerView.Adapter<LanguagesAdapter.ViewHolder>() {
    private var itemBinding: ItemLanguageBinding? = null
    private var mClickListener: OnItemClickListener? = null

    internal fun getItem(position: Int): LanguageEntity {
        return mData[position]
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        // Binds to the holder's existing views instead of inflating new ones.
        val itemBinding = ItemLanguageBinding.bind(holder.itemView)
        itemBinding.tvLanguage.text = item.language
        itemBinding.tvLanguageName.text = item.languageName
        itemBinding.ivFlag.setImageResource(item.flag)
        // GONE rather than INVISIBLE, so rows that are not current reserve no space for the check
        // mark.
        itemBinding.checkbox.visibility = if (item.isCurrent) View.VISIBLE else View.GONE
        // The !! requires setClickListener before any tap; the position is the one from this bind.
        holder.itemView.setOnClickListener { mClickListener!!.onItemClick(it, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        itemBinding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding?.root!!)
    }

    internal fun setClickListener(itemClickListener: OnItemClickListener) {
        this.mClickListener = itemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    inner class ViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition)
        }
    }
}
