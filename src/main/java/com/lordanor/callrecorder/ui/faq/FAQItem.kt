package com.lordanor.callrecorder.ui.faq

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.lordanor.callrecorder.R
import kotlinx.android.synthetic.main.item_faq.view.*

class FAQItem : AbstractItem<FAQItem.ViewHolder>() {

    // FastAdapter uses this to tell item kinds apart, and a resource id serves as a unique int.
    override val type: Int = R.id.faq_id

    override val layoutRes: Int = R.layout.item_faq

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    var question: String = ""
    var answer: String = ""

    // Returns this so an item can be created and filled in one expression.
    fun setQuestionAndAnswer(question: String, answer: String): FAQItem {
        this.question = question
        this.answer = answer
        return this
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<FAQItem>(view) {
        override fun bindView(item: FAQItem, payloads: List<Any>) {
            // Both texts are set on every bind because recycled views still hold the previous
            // item's text.
            itemView.tvQuestion.text = item.question
            itemView.tvAnswer.text = item.answer
        }

        override fun unbindView(item: FAQItem) {
        }
    }

}
