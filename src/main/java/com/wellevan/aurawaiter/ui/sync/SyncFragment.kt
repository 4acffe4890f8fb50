package com.wellevan.aurawaiter.ui.sync

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.data.SyncManager
import com.wellevan.aurawaiter.data.WebsocketManager
import com.wellevan.aurawaiter.data.repository.ReceiptsRepository
import com.wellevan.aurawaiter.ui.base.BaseFragment
import org.koin.android.ext.android.inject

/**
 * Connects the live channel and loads the server's data, then opens the receipts. It stays on the
 * back stack: MainActivity comes back here whenever the connection drops.
 */
class SyncFragment : BaseFragment(R.layout.fragment_sync) {
    private val receiptsRepository: ReceiptsRepository by inject()
    private val websocketManager: WebsocketManager by inject()
    private val syncManager: SyncManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate rather than onViewCreated, so rebuilding the view on a return from
        // the back stack does not start it again.
        receiptsRepository.startListening()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appActivity.supportActionBar?.setTitle(R.string.sync_toolbar_title)

        // Every change of the connection marks the data as not loaded, so it loads once connected.
        websocketManager.connectionLiveData.observe(viewLifecycleOwner) { connected ->
            if (connected) syncManager.loadData()
        }
        // Navigates only when the data is loaded, the connection is up and this screen is current.
        // A late loaded value while offline, or after leaving, therefore does nothing.
        syncManager.loadedLiveData.observe(viewLifecycleOwner) { loaded ->
            if (loaded && websocketManager.connectionLiveData.value == true &&
                findNavController().currentDestination?.id == R.id.syncFragment
            ) {
                findNavController().navigate(SyncFragmentDirections.actionSyncFragmentToReceiptsFragment())
            }
        }
    }
}
