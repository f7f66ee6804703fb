/*
 * Shows a bottom sheet listing calling apps from CallAppCatalog, with available apps first. Each
 * app is a SelectAppItem whose checked state is read from PrefsManager. The list lives in an
 * ItemAdapter owned by the fragment, so it outlasts the view and is cleared before each refill. A
 * click hook on each row's container toggles the app's enabled flag in prefs and rebinds that row,
 * while rows for unavailable apps ignore taps.
 */
package com.lordanor.callrecorder.ui.selectApps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.BaseApplication
import com.lordanor.callrecorder.application.helpers.CustLinearLayoutManager
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import com.lordanor.callrecorder.databinding.DialogSelectAppsBinding
import com.lordanor.callrecorder.ui.call.CallAppCatalog
import org.koin.android.ext.android.inject

class SelectCallAppsDialog : BottomSheetDialogFragment() {

    companion object {

        private val TAG = SelectCallAppsDialog::class.java.simpleName
        val tag get() = TAG

        fun newInstance(): SelectCallAppsDialog {
            return SelectCallAppsDialog()
        }
    }

    /**
     * Resolved lazily from Koin through the application instance rather than through the fragment.
     */
    val pref: PrefsManager by BaseApplication.getInstance().inject()

    /**
     * Created with the fragment rather than the view, so its items survive a view rebuild;
     * initAdapter clears them before adding new ones.
     */
    private val itemAdapter = ItemAdapter<GenericItem>()
    private val fastAdapter: FastAdapter<GenericItem> = FastAdapter.with(listOf(itemAdapter))
    private var _binding: DialogSelectAppsBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.VoiceRecorderBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogSelectAppsBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
    }

    private fun initAdapter() {
        // Without this, a second onViewCreated on the same fragment would append every app again.
        itemAdapter.clear()
        binding.rvCallApps.run {
            layoutManager = CustLinearLayoutManager(context)
            adapter = fastAdapter
            // Keeps up to 20 off-screen rows bound, and the fixed-size flag tells RecyclerView
            // that item changes don't alter its own size.
            setItemViewCacheSize(20)
            setHasFixedSize(true)
        }
        fastAdapter.addEventHooks(mutableListOf(onItemClick))
        val catalog = CallAppCatalog(requireContext())
        val apps = catalog.splitCallingApps()
        // Available apps are added before unavailable ones, and each row starts checked when the
        // app is enabled (an app never switched off counts as enabled).
        apps.availableApps.forEach {
            itemAdapter.add(
                SelectAppItem().bindAppData(
                    it!!,
                    true,
                    pref.isCallAppEnabled(it.key)
                )
            )
        }
        apps.notAvailableApps.forEach {
            itemAdapter.add(
                SelectAppItem().bindAppData(
                    it!!,
                    false,
                    pref.isCallAppEnabled(it.key)
                )
            )
        }
    }

    private val onItemClick = object : ClickEventHook<SelectAppItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View {
            // Only taps on the row's consContainer view reach onClick.
            return viewHolder.itemView.findViewById(R.id.consContainer)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<SelectAppItem>,
            item: SelectAppItem
        ) {
            // Taps do nothing on rows whose active is false. Unavailable apps are bound with
            // false in that slot.
            if (!item.active) return
            item.appData?.let {
                // Prefs receive the inverted isSelected first, then the row is rebound with the
                // same value. For example, a selected row stores false and becomes unselected.
                pref.setCallAppEnabled(it.key, !item.isSelected)
                item.bindAppData(it, item.active, !item.isSelected)
            }
            // Redraws only the tapped row so that its new bound state appears.
            fastAdapter.notifyItemChanged(position)
        }
    }
}
