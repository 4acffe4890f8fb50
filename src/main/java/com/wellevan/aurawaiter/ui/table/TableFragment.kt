/*
 * Screen that lists zones and the tables of the chosen zone, wiring both adapters to
 * TableViewModel. A zone pick goes to the view model, which loads that zone's tables and sends
 * them back to the table adapter. The receipt's current table comes back as the highlighted row. A
 * table click is saved to the receipt, and a non-null pick then leaves the screen. Every observer
 * is bound to viewLifecycleOwner, so it stops when the view is destroyed.
 */
package com.wellevan.aurawaiter.ui.table

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.ui.base.BaseFragment
import kotlin.jvm.JvmStatic

class TableFragment : BaseFragment(R.layout.fragment_table) {

    private val viewModel: TableViewModel by viewModels()

    /**
     * The adapters belong to the fragment instance, so their data and selection outlive a
     * recreated view.
     */
    private val tableAdapter = TableAdapter()

    private val zonesAdapter = ZoneAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_table, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appActivity.supportActionBar?.setTitle(R.string.table_toolbar_title)

        requireView().findViewById<RecyclerView>(R.id.tableZonesRecyclerView).adapter = zonesAdapter

        requireView().findViewById<RecyclerView>(R.id.tablesRecyclerView).adapter = tableAdapter

        // Each receipt emission marks the receipt's current table.
        viewModel.receiptLiveData.observe(viewLifecycleOwner) {
            tableAdapter.setTable(it.request.tableGuid)
        }

        viewModel.zonesLiveData.observe(viewLifecycleOwner) {
            // The adapter's data setter does not notify, so the refresh is requested here.
            zonesAdapter.data = it
            zonesAdapter.notifyDataSetChanged()
        }

        viewModel.tablesLiveData.observe(viewLifecycleOwner) {
            tableAdapter.data = it
            tableAdapter.notifyDataSetChanged()
        }

        zonesAdapter.selectedZoneLiveData.observe(viewLifecycleOwner) {
            // The emitted zone guid is asserted non-null before that zone's tables are loaded.
            viewModel.setZone(it!!)
        }

        // Clicking the already-marked table sends null: the receipt's table is cleared and the
        // screen stays open. Picking a table saves it and pops back.
        tableAdapter.selectedTableLiveData.observe(viewLifecycleOwner) {
            viewModel.setTable(it)
            if (it != null) {
                findNavController().popBackStack()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = TableFragment()
    }
}
