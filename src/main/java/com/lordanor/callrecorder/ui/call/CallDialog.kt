/*
 * Shows a bottom sheet listing the messaging entries from CallAppCatalog and opens the one the
 * user taps. When the view is created, initAdapter fills a FastAdapter list with available entries
 * first and unavailable ones after. Each entry is wrapped in a CallAppItem flagged with its
 * availability. A click hook on each row's container routes taps: the first row dials, an
 * available row starts its package's launch intent, and an unavailable row does nothing. A
 * successful launch and both caught failures dismiss the sheet.
 */
package com.lordanor.callrecorder.ui.call

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.extinsions.dialNumber
import com.lordanor.callrecorder.application.helpers.CustLinearLayoutManager
import com.lordanor.callrecorder.databinding.DialogCallBinding

class CallDialog : BottomSheetDialogFragment() {

    private var _binding: DialogCallBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val itemAdapter = ItemAdapter<IItem<*>>()
    private val fastAdapter: FastAdapter<IItem<*>> = FastAdapter.with(listOf(itemAdapter))

    private val onItemClick = object : ClickEventHook<IItem<*>>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            // Clicks are taken from the row's consContainer view, not from the whole item view.
            return viewHolder.itemView.findViewById(R.id.consContainer)
        }

        override fun onClick(
            v: View,
            position: Int,
            adapter: FastAdapter<IItem<*>>,
            item: IItem<*>
        ) {
            // The cast holds because initAdapter adds only CallAppItem rows.
            handleItemClick(v, position, adapter, item as CallAppItem)
        }

        private fun handleItemClick(
            view: View,
            position: Int,
            adapter: FastAdapter<IItem<*>>,
            item: CallAppItem
        ) {
            // Position 0 is the phone-call row: its entry has empty strings, so it always counts
            // as available, and available rows are added first.
            when (position) {
                0 -> {
                    //Make a phone call
                    requireActivity().dialNumber("")
                    dismiss()
                }
                else -> {
                    // Unavailable rows ignore the tap and leave the sheet open.
                    if (!item.isAvailable) {
                        return
                    }

                    try {
                        // A null appData or package name becomes an empty name, which is passed to
                        // getLaunchIntentForPackage as it is.
                        val applicationPackageName = item.appData?.packageName ?: ""
                        val launchIntent =
                            requireActivity().packageManager.getLaunchIntentForPackage(
                                applicationPackageName
                            )
                        startActivity(launchIntent)
                        dismiss()
                    } catch (e: ActivityNotFoundException) {
                        // Both caught exceptions show the same toast and then close the sheet.
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.no_app_to_perform_action),
                            Toast.LENGTH_SHORT
                        ).show()
                        dismiss()
                    } catch (e: NullPointerException) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.no_app_to_perform_action),
                            Toast.LENGTH_SHORT
                        ).show()
                        dismiss()
                    }

                }
            }
        }
    }

    companion object {
        private val TAG = CallDialog::class.java.simpleName

        fun newInstance() = CallDialog()
        fun getTag() = TAG
    }

    private fun initAdapter() {
        // Clearing first keeps rows from doubling if the view is created again.
        itemAdapter.clear()
        binding.rvCallApps.apply {
            layoutManager = CustLinearLayoutManager(context)
            adapter = fastAdapter
            // Twenty cached views exceed the seventeen catalogue entries, so rows scrolled away
            // can come back without rebinding.
            setItemViewCacheSize(20)
            setHasFixedSize(true)
        }
        fastAdapter.addEventHooks(listOf(onItemClick))
        val callAppCatalog = CallAppCatalog(requireContext())
        // The split queries the package manager once per entry with a package name, on the main
        // thread during onViewCreated.
        val apps: CallAppCatalog.AppsByAvailability = callAppCatalog.splitMessagingApps()
        apps.availableApps.forEach { appData ->
            itemAdapter.add(CallAppItem().withAppData(appData, true))
        }
        apps.notAvailableApps.forEach { appData ->
            itemAdapter.add(CallAppItem().withAppData(appData, false))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, and that happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.VoiceRecorderBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated from the context with no parent, ignoring the inflater and container passed in.
        _binding = DialogCallBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
    }
}
