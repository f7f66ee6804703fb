/*
 * Sets up a single-column list in a fragment whose layout is chosen by the Layout annotation.
 * bindView runs initAdapter, which clears the item adapter and binds the rvRecordingsLog
 * RecyclerView to a FastAdapter wrapping that adapter. It also disables overscroll and adds one
 * PaddingItem. The swipe callback and onPause add no behaviour beyond the base class.
 */
package com.lordanor.callrecorder.ui.main.incoming;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.lordanor.callrecorder.R;
import com.lordanor.callrecorder.application.base.ui.BaseFragment;
import com.lordanor.callrecorder.application.extinsions.ViewExtensionsKt;
import com.lordanor.callrecorder.ui.main.all.PaddingItem;

import kotlin.collections.CollectionsKt;
import com.lordanor.callrecorder.ui.main.swipe.OnItemSwipeListener;
import recorder.app.core.ui.base.annotation.Layout;

@Layout(layout = 2131558538)
public final class IncomingFragment  extends BaseFragment implements OnItemSwipeListener {
    /**
     * Holds the rows; the FastAdapter below wraps it, so any add or clear here is what the
     * RecyclerView displays.
     */
    private final ItemAdapter<IItem<? extends RecyclerView.ViewHolder>> itemAdapter = new ItemAdapter<>();
    private final FastAdapter<IItem<? extends RecyclerView.ViewHolder>> fastAdapter = FastAdapter.Companion.with(CollectionsKt.listOf(itemAdapter));

    /**
     * Initialised to RecyclerView.NO_POSITION, the RecyclerView value for no position.
     */
    private int lastPositionSwiped = RecyclerView.NO_POSITION;


    @Override
    public void bindView(Bundle savedInstanceState) {
        initAdapter();
    }

    private void initAdapter() {
        // Emptying the adapter first keeps a second bindView from stacking a second PaddingItem.
        itemAdapter.clear();
        View view = getView();
        // getView must already hold a view with rvRecordingsLog, because recyclerView is used
        // straight away.
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.rvRecordingsLog));
        // With default settings a LinearLayoutManager stacks rows vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(fastAdapter);

        //disable overscroll
        ViewExtensionsKt.disableOverScroll(recyclerView);

        // After setup the list holds just this PaddingItem.
        itemAdapter.add(new PaddingItem());

    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onItemSwipeStarted(int direction) {
    }
}
