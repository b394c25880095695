/*
 * Gson fills the fields from JSON keys of the same names. Keys the game leaves out stay null, or 0
 * for the int fields.
 */
package com.dalnezo.sdk.pay;

/**
 * An order as Unity passes it to pay (JSON) and as game_order_record stores it.
 */
public class OrderInfo {
    /**
     * cpOrderId identifies the row in game_order_record and is what the game gets back in every
     * pay answer.
     */
    private String cpOrderId;
    private String productName;
    private String productCode;
    private int productCount;
    /**
     * A JSON price of 6 is stored as 600 in the record, as the order tests show, so the JSON and
     * the table use different units.
     */
    private int price;
    private String cpExtra;
    private String transNo;
    private int isReOrder;
    /**
     * status is 1 after a paid result and 0 after a failed one, as OrderPayResultCallback writes
     * it to the record.
     */
    private int status;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCpExtra() {
        return cpExtra;
    }

    public void setCpExtra(String cpExtra) {
        this.cpExtra = cpExtra;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public void setIsReOrder(int isReOrder) {
        this.isReOrder = isReOrder;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
