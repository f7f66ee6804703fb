/*
 * Screen that lists the device's contacts with phone numbers, so the user can select them, search
 * them by name, add a new contact and choose whether unsaved contacts are recorded. bindView wires
 * the toolbar, the adapter, search and the listeners. onStart loads contacts when READ_CONTACTS is
 * granted; otherwise it requests the permission and onRequestPermissionsResult loads them. Loading
 * runs on a worker thread and rebuilds itemAdapter on the UI thread. Row clicks and the header
 * checkbox both change selection and keep each other in step, with the header's listener detached
 * while a row click updates it.
 */
package com.lordanor.callrecorder.ui.contacts;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.main.Sorting;
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder;
import com.lordanor.callrecorder.R;
import com.lordanor.callrecorder.application.base.ui.BaseActivity;
import com.lordanor.callrecorder.application.extinsions.AndroidExtensionsKt;
import com.lordanor.callrecorder.application.extinsions.ViewExtensionsKt;
import com.lordanor.callrecorder.databinding.ActivityContactsBinding;
import com.lordanor.callrecorder.ui.custom.search.CustomSearchView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ContactsActivity extends BaseActivity<ActivityContactsBinding> implements View.OnClickListener {
    public ContactsActivity() {
        super(ActivityContactsBinding::inflate);
    }

    /**
     * Request code that onRequestPermissionsResult compares against to recognise the reply to the
     * contacts permission request.
     */
    private static final int REQUEST_READ_CONTACTS = 107;

    private final ItemAdapter<IItem<? extends RecyclerView.ViewHolder>> itemAdapter = new ItemAdapter<>();
    /**
     * fastAdapter wraps itemAdapter as its only adapter, so whatever is added to or filtered in
     * itemAdapter is what the RecyclerView shows.
     */
    private final FastAdapter<IItem<? extends RecyclerView.ViewHolder>> fastAdapter = FastAdapter.Companion.with(CollectionsKt.listOf(itemAdapter));
    /**
     * Written by the loading thread and read back in the runOnUiThread block that the same thread
     * posts.
     */
    private List<ContactData> contactsList;
    private final ClickEventHook<ContactItem> onContactItemClick = new ClickEventHook<ContactItem>() {

        @Override
        public View onBind(RecyclerView.ViewHolder viewHolder) {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            // Only contact rows get this hook, bound to their consContainer view; any other holder
            // gets null and takes no clicks from it.
            return viewHolder instanceof ContactItem.ViewHolder ? viewHolder.itemView.findViewById(R.id.consContainer) : null;
        }

        @Override
        public void onClick(View view, int position, FastAdapter<ContactItem> fastAdapter, ContactItem item) {
            Intrinsics.checkNotNullParameter(view, "v");
            Intrinsics.checkNotNullParameter(fastAdapter, "fastAdapter");
            Intrinsics.checkNotNullParameter(item, "item");
            item.setSelected(!item.isSelected());
            fastAdapter.notifyItemChanged(position);
            ((AppCompatCheckBox)findViewById(R.id.checkAll)).setOnCheckedChangeListener(null);
            ((AppCompatCheckBox)findViewById(R.id.checkAll)).setChecked(
                    itemAdapter.getAdapterItems().isEmpty() || itemAdapter.getAdapterItems().stream().allMatch(IItem::isSelected)
            );
            if (((AppCompatCheckBox)findViewById(R.id.checkAll)).isChecked()) {
                ((AppCompatCheckBox)findViewById(R.id.checkAll)).setText(getString(R.string.text_unselect_all));
            } else {
                ((AppCompatCheckBox)findViewById(R.id.checkAll)).setText(getString(R.string.text_select_all));
            }
            setCheckedAllListener();
        }
    };

    private void getContacts() {
        // The progress view appears only while the list is empty, so reloads on later starts keep
        // showing the old rows instead of a spinner.
        if (fastAdapter.getItemCount() == 0) {
            ViewExtensionsKt.showView(findViewById(R.id.progress));
        }
        new Thread(() -> {
            // Runs off the UI thread and asks for contacts that have phones, newest id first.
            contactsList = new ContactsGetterBuilder(this)
                    .onlyWithPhones()
                    .setSortOrder(Sorting.BY_ID_DESC)
                    .buildList();
            runOnUiThread(() -> {
                // The list is cleared and rebuilt on every load, so a reload replaces the rows
                // rather than appending to them. Contacts with an empty phone list are skipped
                // here as well.
                itemAdapter.clear();
                if (contactsList != null) {
                    for (ContactData contactData : contactsList) {
                        if (contactData.getPhoneList().size() > 0) {
                            itemAdapter.add(new ContactItem().withContactData(contactData));
                        }
                    }
                }
                ViewExtensionsKt.hideView(findViewById(R.id.progress));
                // The header, search field, add button, select-all box and top view are revealed
                // once a load finishes.
                ViewExtensionsKt.showAll(
                        findViewById(R.id.consHeader),
                        findViewById(R.id.etSearch),
                        findViewById(R.id.ivAddContact),
                        findViewById(R.id.checkAll),
                        findViewById(R.id.viewTop));
            });
        }).start();


    }

    private void initAdapter() {
        itemAdapter.clear();

        RecyclerView recyclerView = findViewById(R.id.rvContacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(fastAdapter);
        // With no item animator, notifyItemChanged and full refreshes redraw rows without change
        // animations.
        recyclerView.setItemAnimator(null);

        ViewExtensionsKt.hideKeyboardWithScrolled(recyclerView);
        setSearchListener();
        // Registers the row click hook on fastAdapter each time initAdapter runs.
        fastAdapter.addEventHooks(CollectionsKt.listOf(onContactItemClick));
    }

    /**
     * Checking or unchecking the header passes the same value to setSelected() on every item, flips the
     * label, and redraws all rows.
     */
    private void setCheckedAllListener() {
        ((AppCompatCheckBox) findViewById(R.id.checkAll)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ((AppCompatCheckBox) findViewById(R.id.checkAll)).setText(getString(R.string.text_unselect_all));
            } else {
                ((AppCompatCheckBox) findViewById(R.id.checkAll)).setText(getString(R.string.text_select_all));
            }
            for (IItem<?> element : itemAdapter.getAdapterItems()) {
                element.setSelected(isChecked);
            }
            fastAdapter.notifyAdapterDataSetChanged();
        });
    }

    private void setListeners() {
        findViewById(R.id.ivAddContact).setOnClickListener(this);
        setCheckedAllListener();
        ((SwitchCompat) findViewById(R.id.swRecordUnSavedContacts)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The switch writes the record-unsaved-contacts preference as soon as it changes;
            // bindView sets its starting state from the same preference.
            getPref().setRecordUnsavedContacts(isChecked);
        });
    }

    private void setSearchListener() {
        ((CustomSearchView) findViewById(R.id.etSearch)).setSearchTextChangeListener(new CustomSearchView.SearchTextChangeListener() {
            @Override
            public void onQueryChanged(String text) {
                Intrinsics.checkNotNullParameter(text, "text");
                // Each text change sets ContactNameFilter, which throws on a null constraint, and
                // filters with the new text.
                itemAdapter.getItemFilter().setFilterPredicate(ContactNameFilter.INSTANCE);
                itemAdapter.filter(text);
            }

            @Override
            public void onSearch(String text) {
                Intrinsics.checkNotNullParameter(text, "text");
                // Submitting the search only hides the keyboard, because onQueryChanged has
                // already filtered the list.
                hideSoftKeyboard();
            }

            @Override
            public void onFilterClick() {
            }
        });
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        AndroidExtensionsKt.setupToolbar(this, findViewById(R.id.toolbar));
        ((SwitchCompat) findViewById(R.id.swRecordUnSavedContacts)).setChecked(getPref().isRecordUnsavedContacts());
        initAdapter();
        setListeners();
    }

    @Override
    public void onClick(View view) {
        // Only the add-contact button is handled here; a null view or any other view returns
        // early.
        if (view == null || view.getId() != R.id.ivAddContact) {
            return;
        }
        // Opens the system screen for adding a contact; with no app to handle it nothing happens.
        try {
            startActivity(new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI));
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Contacts are reloaded every time the activity starts; without READ_CONTACTS they are
        // asked for first and loaded once granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            getContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since a single permission was requested. A denial
        // loads nothing, and the next onStart asks again.
        if (requestCode == REQUEST_READ_CONTACTS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getContacts();
        }
    }
}
