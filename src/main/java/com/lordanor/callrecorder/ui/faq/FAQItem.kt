/*
 * Defines one FastAdapter list row for an FAQ entry. The item holds a question, an answer and an
 * expanded flag, and its view holder copies them into the item_faq layout when bound.
 */
package com.lordanor.callrecorder.ui.faq

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.databinding.ItemFaqBinding

class FAQItem : AbstractItem<FAQItem.ViewHolder>() {

    override val type: Int = R.id.item_faq

    override val layoutRes: Int = R.layout.item_faq

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    var question: String = ""
    var answer: String = ""
    // The answer shows only after its question is tapped.
    var isExpanded: Boolean = false

    /**
     * Returns the same item so it can be chained onto construction, as in
     * FAQItem().setQuestionAndAnswer(q, a).
     */
    fun setQuestionAndAnswer(question: String, answer: String): FAQItem {
        this.question = question
        this.answer = answer
        return this
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<FAQItem>(view) {
        override fun bindView(item: FAQItem, payloads: List<Any>) {
            val itemBinding = ItemFaqBinding.bind(itemView)
            itemBinding.tvQuestion.text = item.question
            itemBinding.tvAnswer.text = item.answer
            // GONE frees the answer's space, so a collapsed row shows only the question. A changed
            // isExpanded shows only once the row is bound again.
            itemBinding.tvAnswer.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
        }

        override fun unbindView(item: FAQItem) {
        }
    }

}
