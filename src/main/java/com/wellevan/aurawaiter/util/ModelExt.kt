/*
 * Maps network API models to local database entities, and back, by passing fields by position into
 * constructors, so reordering a constructor's parameters would silently shift values. Incoming
 * receipts become a ReceiptWithProducts whose product rows each carry the receipt's guid.
 * Terminals, products, categories, tables, zones and restaurants are copied field for field. The
 * one outbound path, toApiRequest, turns a stored receipt back into a RequestReceiptRequest
 * holding only guids, times and product id/quantity pairs.
 */
package com.wellevan.aurawaiter.util

import com.wellevan.aurawaiter.api.model.ReceiptRequest
import com.wellevan.aurawaiter.api.model.ReceiptRequestProduct
import com.wellevan.aurawaiter.api.requests.model.RequestReceiptRequest
import com.wellevan.aurawaiter.db.entities.InternalReceiptProduct
import com.wellevan.aurawaiter.db.entities.Product
import com.wellevan.aurawaiter.db.entities.ProductCategory
import com.wellevan.aurawaiter.db.entities.Receipt
import com.wellevan.aurawaiter.db.entities.ReceiptProduct
import com.wellevan.aurawaiter.db.entities.ReceiptWithProducts
import com.wellevan.aurawaiter.db.entities.Restaurant
import com.wellevan.aurawaiter.db.entities.RestaurantTable
import com.wellevan.aurawaiter.db.entities.RestaurantZone
import com.wellevan.aurawaiter.db.entities.Terminal

fun ReceiptRequest.toDbRequest(): ReceiptWithProducts {
    // The two literal true arguments are set the same for every incoming request whatever its
    // contents; of the three flag positions only closed comes from the request.
    val receipt = Receipt(
        requestGuid,
        id,
        waiterGuid,
        terminalGuid,
        openTime,
        editTime,
        true,
        closed,
        true,
        tableGuid,
        restaurantGuid,
    )

    val result = ReceiptWithProducts(receipt)
    // Each product row gets requestGuid as its receipt guid, linking it to this receipt; an empty
    // product list gives an empty mutable list.
    result.products = products.map { ReceiptProduct(it.toDbReceiptRequestProduct(requestGuid)) }.toMutableList()

    return result
}

fun com.wellevan.aurawaiter.api.model.Receipt.toDbReceiptRequest(): ReceiptWithProducts {
    val receipt = Receipt(
        guid,
        id,
        waiterGuid,
        terminalGuid,
        openTime,
        editTime,
        true,
        closed,
        true,
        tableGuid,
        restaurantGuid,
    )

    val result = ReceiptWithProducts(receipt)

    // Here the receipt's own guid, not a request guid, keys the product rows.
    result.products = products.map { ReceiptProduct(it.toDbReceiptRequestProduct(guid)) }.toMutableList()

    return result
}

/**
 * The receipt guid comes from the caller, not from the product, so both overloads rely on the
 * receipt mapper to pass it in.
 */
fun ReceiptRequestProduct.toDbReceiptRequestProduct(receiptGuid: String): InternalReceiptProduct =
    InternalReceiptProduct(
        receiptGuid,
        productId,
        quantity
    )

fun com.wellevan.aurawaiter.api.model.ReceiptProduct.toDbReceiptRequestProduct(receiptGuid: String): InternalReceiptProduct =
    InternalReceiptProduct(
        receiptGuid,
        productId,
        quantity
    )

fun com.wellevan.aurawaiter.api.model.Terminal.toDbTerminal(): Terminal =
    Terminal(
        terminalGuid,
        title,
        restaurantGuid
    )

fun com.wellevan.aurawaiter.api.model.Product.toDbProduct(): Product =
    Product(
        id,
        productGuid,
        categoryId,
        title,
        price,
        color,
        weighted,
        deleted,
        restaurantGuid
    )

fun com.wellevan.aurawaiter.api.model.ProductCategory.toDbProductCategory() =
    ProductCategory(
        id,
        title,
        photo,
        restaurantGuid
    )

/**
 * Reads the stored receipt through its request property; id, waiter, restaurant and closed are not
 * sent, and each product drops its receipt guid.
 */
fun ReceiptWithProducts.toApiRequest(): RequestReceiptRequest =
    RequestReceiptRequest(
        request.receiptGuid,
        request.terminalGuid,
        request.openTime,
        request.editTime,
        products.map { it.receiptProduct.toApiRequestProduct() },
        request.tableGuid
    )

fun InternalReceiptProduct.toApiRequestProduct() =
    ReceiptRequestProduct(
        productId,
        quantity
    )

fun com.wellevan.aurawaiter.api.model.RestaurantTable.toDbTable() =
    com.wellevan.aurawaiter.db.entities.RestaurantTable(
        tableGuid,
        title,
        zoneGuid,
        restaurantGuid
    )

fun com.wellevan.aurawaiter.api.model.RestaurantZone.toDbZone() =
    com.wellevan.aurawaiter.db.entities.RestaurantZone(
        zoneGuid,
        title,
        restaurantGuid
    )

fun com.wellevan.aurawaiter.api.model.Restaurant.toDbRestaurant() =
    com.wellevan.aurawaiter.db.entities.Restaurant(
        restaurantGuid,
        restaurantTitle,
        logo,
        pin,
        productsLocked
    )
