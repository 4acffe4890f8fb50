/*
 * Shows products in a list, pairing each with its line on the current receipt so the row can show
 * the quantity already ordered and whether it is locked. Taps on a row go to the `addProduct` and
 * `removeProduct` callbacks with that product's id. The owner assigns `data`, `receipt` and
 * `productsLocked` directly and must call a notify method afterwards, because the setters do not
 * refresh the list.
 */
package com.wellevan.aurawaiter.ui.receipt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.db.entities.Product
import com.wellevan.aurawaiter.db.entities.ReceiptWithProducts

class ProductsAdapter(
    private val addProduct: (productId: Int) -> Unit,
    private val removeProduct: (productId: Int) -> Unit,
) : RecyclerView.Adapter<ProductViewHolder>() {
    var data: List<Product> = listOf()
    /**
     * `lateinit` with no default value: until the owner assigns a receipt, every row is left
     * unbound.
     */
    lateinit var receipt: ReceiptWithProducts
    /**
     * Only reaches rows whose product is already on the receipt; other rows are bound without it.
     */
    var productsLocked: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_product, parent, false)

        return ProductViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // Nothing is bound until the receipt has been set
        if (this::receipt.isInitialized) {
            // Matches on product id against the receipt's lines and keeps the first match, so a
            // product listed twice shows only its first line's quantity.
            val currentProductWithAmount =
                receipt.products.filter { it.receiptProduct.productId == data[position].id }
                    .firstOrNull()
            // A product not on the receipt uses the shorter `bind` form, with no quantity and no
            // lock flag.
            if (currentProductWithAmount == null) {
                holder.bind(data[position], addProduct, removeProduct)
            } else {
                holder.bind(
                    data[position],
                    addProduct,
                    removeProduct,
                    currentProductWithAmount.receiptProduct.quantity,
                    productsLocked
                )
            }
        }
    }

    override fun getItemCount(): Int = data.size
}
