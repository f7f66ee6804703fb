/*
 * Search predicate that keeps a list item only when it is a contact whose name contains the typed
 * text, ignoring case. ContactsActivity installs INSTANCE on itemAdapter's item filter, and the
 * filter calls invoke for each item, which boxes the result of matches.
 */
package com.lordanor.callrecorder.ui.contacts;

import androidx.recyclerview.widget.RecyclerView;

import com.tomash.androidcontacts.contactgetter.entity.ContactData;

import com.mikepenz.fastadapter.IItem;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Filter predicate that matches contact items against the search text by composite name.
public final class ContactNameFilter extends Lambda<Boolean> implements Function2<IItem<? extends RecyclerView.ViewHolder>, CharSequence, Boolean> {
    public static final ContactNameFilter INSTANCE = new ContactNameFilter();
    public ContactNameFilter() {
        super(2);
    }

    /**
     * A non-null constraint starts the result at false, so items that are not ContactItem never
     * match. For a ContactItem, the case-insensitive contains decides; for example, the name
     * "Maria Lopez" with the text "lop" gives true. Missing contact data or a missing name leaves
     * contains null, and checkNotNull then throws.
     */
    public final boolean matches(IItem<? extends RecyclerView.ViewHolder> item, CharSequence constraint) {
        Intrinsics.checkNotNullParameter(item, "item");

        Boolean result = null;
        if (constraint != null) {
            result = false;
            if (item instanceof ContactItem) {
                Boolean contains;
                ContactData contactData = ((ContactItem) item).getContactData();
                if (contactData == null) {
                    contains = null;
                } else {
                    String name = contactData.getCompositeName();
                    if (name == null) {
                        contains = null;
                    } else {
                        contains = StringsKt.contains(name, constraint, true);
                    }
                }
                Intrinsics.checkNotNull(contains);
                result = contains.booleanValue();
            }
        }
        Intrinsics.checkNotNull(result);
        return result;
    }

    @Override
    public Boolean invoke(IItem<? extends RecyclerView.ViewHolder> item, CharSequence constraint) {
        return Boolean.valueOf(matches(item, constraint));
    }
}
