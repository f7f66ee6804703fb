/*
 * Shows the recordings list through a FastAdapter over a single ItemAdapter. bindView runs
 * initAdapter, which wires the RecyclerView and seeds the list with a PaddingItem. Each
 * CallLogItem reports a swipe start through OnItemSwipeListener. onItemSwipeStarted then closes
 * the row remembered in lastPositionSwiped and stores the new one, and onPause closes the
 * remembered row.
 */
package com.lordanor.callrecorder.ui.main.all;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recorder.shared.base.ui.annotation.ContentLayout;
import com.lordanor.callrecorder.ui.main.swipe.OnItemSwipeListener;

import com.daimajia.swipe.SwipeLayout;
import com.mikepenz.fastadapter.FastAdapter;
import com.lordanor.callrecorder.R;
import com.lordanor.callrecorder.application.base.ui.BaseFragment;
import com.lordanor.callrecorder.application.extinsions.ViewExtensionsKt;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;

@ContentLayout(layout = 2131558536)
public final class AllFragment extends BaseFragment implements OnItemSwipeListener {

    /**
     * With LazyThreadSafetyMode.NONE, MainViewModelProvider.invoke runs once, on the first
     * getValue, and the result is cached without locking, so it should be read from one thread
     * only.
     */
    private final Lazy mainViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new com.lordanor.callrecorder.ui.main.all.MainViewModelProvider(this, null, null));

    private final ItemAdapter<IItem<? extends RecyclerView.ViewHolder>> itemAdapter = new ItemAdapter<>();
    /**
     * With only itemAdapter in the list, FastAdapter positions equal itemAdapter positions, which
     * lets the swipe code index itemAdapter with a row position.
     */
    private final FastAdapter<IItem<? extends RecyclerView.ViewHolder>> fastAdapter = FastAdapter.Companion.with(CollectionsKt.listOf(itemAdapter));
    private int lastPositionSwiped = -1;

    private com.lordanor.callrecorder.ui.main.MainViewModel getMainViewModel() {
        return (com.lordanor.callrecorder.ui.main.MainViewModel) mainViewModel$delegate.getValue();
    }


    private void initAdapter() {
        itemAdapter.clear();
        // The RecyclerView is looked up in the fragment's root view, so initAdapter has to run
        // after that view exists.
        RecyclerView rvRecordingsLog = (getView() == null ? null : getView().findViewById(R.id.rvRecordingsLog));
        rvRecordingsLog.setLayoutManager(new LinearLayoutManager(rvRecordingsLog.getContext()));
        rvRecordingsLog.setAdapter(fastAdapter);
        ViewExtensionsKt.bindNavigationToScroll(rvRecordingsLog, getMainViewModel());
        ViewExtensionsKt.hideKeyboardWithScrolled(rvRecordingsLog);
        // After clear() the list holds just this PaddingItem, at position 0.
        itemAdapter.add(new IItem[]{new PaddingItem()});
    }


    @Override
    public void bindView(Bundle bundle) {
        initAdapter();
    }

    @Override
    public void onItemSwipeStarted(int position) {
        if (lastPositionSwiped == -1) {
            lastPositionSwiped = position;
        } else {
            // close the previously swiped row before remembering the new one
            IItem<? extends RecyclerView.ViewHolder> item = itemAdapter.getAdapterItem(lastPositionSwiped);
            // The stored position indexes itemAdapter, so it finds the right row only when the
            // position given to CallLogItem.withData equals that index. A null holder means the
            // row is off screen, and nothing is closed. lastPositionSwiped is replaced only when
            // the remembered item is a CallLogItem.
            if (item instanceof com.lordanor.callrecorder.ui.main.all.CallLogItem) {
                RecyclerView.ViewHolder viewHolder = ((com.lordanor.callrecorder.ui.main.all.CallLogItem) item).getViewHolder();
                if (viewHolder != null) {
                    View view = viewHolder.itemView;
                    if (view != null) {
                        SwipeLayout swipeLayout = view.findViewById(R.id.swipe);
                        if (swipeLayout != null) {
                            swipeLayout.close(true);
                        }
                    }
                }
                lastPositionSwiped = position;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the remembered row with animation. lastPositionSwiped is left unchanged, so the
        // next swipe start still looks up that row first.
        if (lastPositionSwiped != -1) {
            IItem<? extends RecyclerView.ViewHolder> item = itemAdapter.getAdapterItem(lastPositionSwiped);
            if (item instanceof com.lordanor.callrecorder.ui.main.all.CallLogItem) {
                RecyclerView.ViewHolder viewHolder = ((com.lordanor.callrecorder.ui.main.all.CallLogItem) item).getViewHolder();
                if (viewHolder != null) {
                    View view = viewHolder.itemView;
                    if (view != null) {
                        SwipeLayout swipeLayout = view.findViewById(R.id.swipe);
                        if (swipeLayout != null) {
                            swipeLayout.close(true);
                        }
                    }
                }
            }
        }
    }

}
