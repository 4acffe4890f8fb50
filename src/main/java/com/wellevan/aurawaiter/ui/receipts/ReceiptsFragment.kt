/*
 * Lists the receipts from ReceiptsViewModel and opens a receipt's screen by its guid. This happens
 * when a row is tapped and when the new-receipt request succeeds. Every LiveData emission replaces
 * the whole list and redraws all rows. The options menu adds a settings item that opens the
 * settings screen; any other item falls through to the base handling.
 */
package com.wellevan.aurawaiter.ui.receipts

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.ui.base.BaseFragment
import com.wellevan.aurawaiter.util.Status

/**
 * The open receipts of the selected terminal; a new receipt opens at once.
 */
class ReceiptsFragment : BaseFragment(R.layout.fragment_receipts) {
    private val viewModel: ReceiptsViewModel by viewModels()

    /**
     * Created with the fragment rather than the view, so the same adapter is attached again
     * whenever the view is recreated; openReceipt handles its row clicks.
     */
    private val receiptsAdapter = ReceiptsAdapter(::openReceipt)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        appActivity.supportActionBar?.setTitle(R.string.receipts_toolbar_title)

        requireView().findViewById<RecyclerView>(R.id.receiptsRecyclerView).adapter = receiptsAdapter
        viewModel.receiptsLiveData.observe(viewLifecycleOwner) { receipts ->
            receiptsAdapter.data = receipts
            receiptsAdapter.notifyDataSetChanged()
        }

        requireView().findViewById<Button>(R.id.newReceiptButton).setOnClickListener {
            viewModel.createReceipt().observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    // Navigates with the created receipt's request receiptGuid, the same key
                    // openReceipt receives from list rows.
                    Status.SUCCESS -> openReceipt(resource.data!!.request.receiptGuid)
                    Status.ERROR -> Toast.makeText(context, resource.message, Toast.LENGTH_SHORT).show()
                    Status.LOADING -> {}
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_receipts_list, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the settings item is handled here, and returning true marks it consumed.
        if (item.itemId != R.id.settingsItem) return super.onOptionsItemSelected(item)
        findNavController().navigate(ReceiptsFragmentDirections.actionReceiptsFragmentToSettingsFragment())
        return true
    }

    private fun openReceipt(receiptGuid: String) {
        findNavController().navigate(
            ReceiptsFragmentDirections.actionReceiptsFragmentToReceiptFragment(receiptGuid)
        )
    }
}
