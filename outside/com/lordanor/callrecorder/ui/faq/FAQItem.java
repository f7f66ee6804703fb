/*
 * Describes one FAQ row for a FastAdapter list. withQuestionAndAnswer stores the two strings on
 * the item, getViewHolder wraps the inflated layout, and the nested ViewHolder's bindView copies
 * the strings into the tvQuestion and tvAnswer text views. getType lets the adapter tell this row
 * kind from others, and getLayoutRes picks the layout to inflate.
 */
package com.lordanor.callrecorder.ui.faq;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.lordanor.callrecorder.R;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public final class FAQItem extends AbstractItem<FAQItem.ViewHolder> {

    /**
     * Both strings start empty, so an item bound before withQuestionAndAnswer shows blank text.
     */
    public String question = "";
    public String answer = "";

    public final int typeId = R.id.item_faq;
    public final int layoutId = 2131558545;


    @Override
    public int getType() {
        return typeId;
    }

    @Override
    public int getLayoutRes() {
        return layoutId;
    }


    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final String getQuestion() {
        return this.question;
    }

    public static final class ViewHolder extends FastAdapter.ViewHolder<FAQItem> {

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindView(FAQItem item, List<? extends Object> payloads) {
            ((AppCompatTextView) this.itemView.findViewById(R.id.tvQuestion)).setText(item.getQuestion());
            ((AppCompatTextView) this.itemView.findViewById(R.id.tvAnswer)).setText(item.getAnswer());
        }

        @Override
        public void unbindView(FAQItem item) {
        }
    }

    /**
     * Sets both fields and returns the same item, so an item can be built in one chained
     * expression.
     */
    public final FAQItem withQuestionAndAnswer(String question, String answer) {
        this.question = question;
        this.answer = answer;
        return this;
    }
}
