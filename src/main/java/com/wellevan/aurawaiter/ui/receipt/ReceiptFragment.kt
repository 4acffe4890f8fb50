/*
 * Edits one receipt, identified by a guid passed as an argument and given to `ReceiptViewModel` in
 * `onCreate`. `onViewCreated` connects three adapters to the view model's LiveData, so products,
 * categories, receipt contents and the lock state reach the lists as they change. Row taps,
 * category picks and search text go back to the view model through small forwarding methods. A
 * draggable bottom panel shows the receipt's lines and total, and a menu dialog leads to the table
 * screen.
 */
package com.wellevan.aurawaiter.ui.receipt

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.ui.base.BaseFragment
import com.wellevan.aurawaiter.util.setText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ReceiptFragment : BaseFragment(R.layout.fragment_receipt) {
    companion object {
        private const val ARG_RECEIPT_GUID = "receipt_guid"

        @JvmStatic
        fun newInstance(receiptGuid: String) = ReceiptFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_RECEIPT_GUID, receiptGuid)
            }
        }
    }

    private val viewModel: ReceiptViewModel by viewModels()

    /**
     * These adapters are built with the fragment itself, before any view exists. The product list
     * and the receipt lines share the same add and remove handlers.
     */
    private val productsAdapter =
        ProductsAdapter(::addProduct, ::removeProduct)
    private val productCategoriesAdapter = ProductCategoriesAdapter(::selectProductCategory)
    private val receiptProductsAdapter =
        ReceiptProductsAdapter(::addProduct, ::removeProduct)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // `requireArguments` throws if there are no arguments, and `!!` throws if the guid is
        // missing. `onCreate` runs before `onViewCreated`, so the guid is set before any observer
        // is registered.
        val receiptGuid = requireArguments().getString(ARG_RECEIPT_GUID)!!
        viewModel.receiptGuid = receiptGuid
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call `onCreateOptionsMenu` is not called, and the search item never
        // appears.
        setHasOptionsMenu(true)

        // RecyclerViews
        requireView().findViewById<RecyclerView>(R.id.productsRecyclerView).apply {
            adapter = productsAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.productCategoriesRecyclerView).apply {
            adapter = productCategoriesAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.receiptProductsRecyclerView).apply {
            adapter = receiptProductsAdapter
        }

        // LiveData
        viewModel.productsLiveData.observe(viewLifecycleOwner) { products ->
            productsAdapter.data = products
            productsAdapter.notifyDataSetChanged()
        }
        // A single receipt emission updates the title, the total, the line count and both adapters
        // that depend on the receipt.
        viewModel.receiptLiveData.observe(viewLifecycleOwner) { receipt ->
            appActivity.supportActionBar?.title =
                getString(R.string.receipt_toolbar_title, receipt.request.id)

            requireView().findViewById<TextView>(R.id.totalTextView).setText(receipt.getTotal())
            // `receipt.products.size` both picks the plural form and fills the number, so it
            // counts lines rather than summed quantities. For example, 3 lines of quantity 2 each
            // show 3.
            requireView().findViewById<TextView>(R.id.productsNumberTextView).text =
                resources.getQuantityString(
                    R.plurals.receipt_products_amount,
                    receipt.products.size,
                    receipt.products.size
                )

            // `productsAdapter` binds no rows until this first assignment.
            productsAdapter.receipt = receipt
            productsAdapter.notifyDataSetChanged()

            receiptProductsAdapter.data = receipt.products
            receiptProductsAdapter.notifyDataSetChanged()
        }
        viewModel.productCategoriesLiveData.observe(viewLifecycleOwner) { categories ->
            productCategoriesAdapter.data = categories
            productCategoriesAdapter.notifyDataSetChanged()
        }
        // Both adapters take the same lock flag, and each is fully redrawn.
        viewModel.productsLockedLiveData.observe(viewLifecycleOwner) { productsLocked ->
            productsAdapter.productsLocked = productsLocked
            productsAdapter.notifyDataSetChanged()

            receiptProductsAdapter.productsLocked = productsLocked
            receiptProductsAdapter.notifyDataSetChanged()
        }

        // Buttons
        requireView().findViewById<Button>(R.id.saveButton).setOnClickListener {
            viewModel.saveReceipt()
            // The back stack is popped as soon as `saveReceipt` returns.
            appActivity.popBackStack()
        }
        requireView().findViewById<ImageButton>(R.id.menuButton).setOnClickListener {
            showMenuDialog()
        }

        // Events: these views consume all touches
        requireView().findViewById<ConstraintLayout>(R.id.bottomReceipt)
            .setOnTouchListener { _, _ ->
                true
            }
        requireView().findViewById<RecyclerView>(R.id.receiptProductsRecyclerView)
            .setOnTouchListener { _, _ ->
                true
            }

        // Bottom sheet
        BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(R.id.bottomReceipt))
            .apply {
                // Only `onSlide` does any work here. State changes are ignored.
                setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        requireView().findViewById<ImageView>(R.id.arrowImageView).apply {
                            // The arrow rotation follows the offset: 0 when collapsed gives 0°,
                            // 0.5 gives 90°, and 1 when expanded gives 180°.
                            rotation = slideOffset * 180
                        }
                    }
                })
            }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_receipts, menu)
        super.onCreateOptionsMenu(menu, inflater)

        val receiptSearchItem = menu.findItem(R.id.receiptSearch)
        // The cast throws if the item's action view is not a `SearchView`.
        val receiptSearchView = receiptSearchItem.actionView as SearchView

        receiptSearchView.setOnCloseListener {
            // Closing the search clears the term. Returning false keeps the `SearchView`'s default
            // close handling.
            viewModel.searchTerm = ""
            return@setOnCloseListener false
        }
        receiptSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query leaves the previous term in place.
                if (query != null) {
                    viewModel.searchTerm = query
                }

                // Returning true marks the submit as handled by this listener.
                return true
            }

            // Every text change writes the term, so filtering follows each keystroke.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null) {
                    viewModel.searchTerm = newText
                }

                return true
            }
        })
    }

    /**
     * This and `removeProduct` are the only routes from row taps to the view model.
     */
    private fun addProduct(productId: Int) = viewModel.addProduct(productId)

    private fun removeProduct(productId: Int) = viewModel.removeProduct(productId)

    private fun selectProductCategory(categoryId: Int) {
        // Only stores the id. Any effect on the product list comes from the view model.
        viewModel.selectedProductCategoryId = categoryId
    }

    private fun showMenuDialog() {
        // A new dialog is built each time the menu button is tapped.
        val bottomSheetDialog = BottomSheetDialog(requireActivity())

        // The layout is inflated without a parent, so its root layout params are not applied.
        val view = requireActivity().layoutInflater.inflate(R.layout.bottom_receipt_menu, null)
        view.findViewById<LinearLayout>(R.id.tableLayout).setOnClickListener {
            // Navigation happens first and the dialog is closed after, so the dialog does not stay
            // open over the table screen.
            findNavController().navigate(ReceiptFragmentDirections.actionReceiptFragmentToTableFragment())
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.setContentView(view)

        bottomSheetDialog.show()
    }
}
