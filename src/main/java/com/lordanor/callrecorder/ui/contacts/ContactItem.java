/*
 * List row for one phone contact, showing a selection check, the contact's name, all of its
 * numbers and, when the photo path is empty or missing, the name's first letter. ContactsActivity
 * builds each item with withContactData and toggles its selection. FastAdapter picks the layout
 * through getType and getLayoutRes and creates the holder with getViewHolder. bindView then
 * redraws the whole row from the item each time it is bound. Selection uses AbstractItem's own
 * selected state, which isSelected() reads.
 */
package com.lordanor.callrecorder.ui.contacts;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber;
import com.lordanor.callrecorder.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ContactItem extends AbstractItem<ContactItem.ViewHolder> {
    public final int typeId = R.id.item_contact;
    public final int layoutRes = R.layout.item_contact;
    public ContactData contactData;

    public ContactItem() {
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        return typeId;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    /**
     * Requires non-null contactData and returns the same item, so an item can be created and
     * filled in one expression.
     */
    public final ContactItem withContactData(ContactData contactData) {
        Intrinsics.checkNotNullParameter(contactData, "contactData");
        this.contactData = contactData;
        return this;
    }

    public final ContactData getContactData() {
        return this.contactData;
    }

    public static final class ViewHolder extends FastAdapter.ViewHolder<ContactItem> {

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }

        @Override
        public void bindView(ContactItem item, List<?> payloads) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(payloads, "payloads");

            ((AppCompatImageView)this.itemView.findViewById(R.id.checkContact))
                    .setImageResource(item.isSelected() ? R.drawable.ic_check : R.drawable.ic_uncheck);
            // The check image is set before the null check, so it follows isSelected() even when
            // no contact data is attached.
            ContactData contactData = item.getContactData();
            if (contactData != null) {
                ((AppCompatTextView)this.itemView.findViewById(R.id.tvUserName)).setText(contactData.getCompositeName());
                List<PhoneNumber> phoneList = contactData.getPhoneList();
                Intrinsics.checkNotNullExpressionValue(phoneList, "it.phoneList");
                // Joins each number's main data, taken through PhoneNumberLabel, with " | " and no
                // prefix or suffix. The limit is -1, so there is no cap and the "..." marker never
                // appears. For example, numbers 111 and 222 give "111 | 222", and an empty phone
                // list gives an empty string.
                String numbers = CollectionsKt.joinToString(phoneList, " | ", "", "", -1, "...",
                        PhoneNumberLabel.INSTANCE);
                ((AppCompatTextView)this.itemView.findViewById(R.id.tvNumber)).setText(numbers);
                // tvName shows the first letter of the name only when the photo uri is null or its
                // path is empty. Any other path clears it.
                if (contactData.getPhotoUri() != null) {
                    if (Intrinsics.areEqual(contactData.getPhotoUri().getPath(), "")) {
                        // charAt(0) is reached only when the name is not empty, so an empty name
                        // yields an empty initial instead of an exception; a name like Anna gives
                        // A.
                        boolean isNotEmpty = true ^ contactData.getCompositeName().isEmpty();
                        ((AppCompatTextView)this.itemView.findViewById(R.id.tvName)).setText(
                                isNotEmpty ? String.valueOf(contactData.getCompositeName().charAt(0)) : ""
                        );
                    } else {
                        ((AppCompatTextView)this.itemView.findViewById(R.id.tvName)).setText("");
                    }
                } else {
                    boolean isNotEmpty = true ^ contactData.getCompositeName().isEmpty();
                    ((AppCompatTextView)this.itemView.findViewById(R.id.tvName)).setText(
                            isNotEmpty ? String.valueOf(contactData.getCompositeName().charAt(0)) : ""
                    );
                }
            }

        }

        @Override
        public void unbindView(ContactItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
        }
    }
}
