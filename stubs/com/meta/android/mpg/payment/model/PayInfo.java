package com.meta.android.mpg.payment.model;

/**
 * Stand-in for the channel SDK's payment order (not served here).
 */
public class PayInfo {
    private String cpOrderId;
    private String productCode;
    private String productName;
    private int price;
    private int productCount;
    private String cpExtra;

    @Override
    public String toString() {
        return cpOrderId + " " + productCode + " " + productName + " x" + productCount + " price=" + price
                + " cpExtra=" + cpExtra;
    }

    public static class Builder {
        private final PayInfo info = new PayInfo();

        public Builder setCpOrderId(String cpOrderId) {
            info.cpOrderId = cpOrderId;
            return this;
        }

        public Builder setProductCode(String productCode) {
            info.productCode = productCode;
            return this;
        }

        public Builder setProductName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder setPrice(int price) {
            info.price = price;
            return this;
        }

        public Builder setProductCount(int productCount) {
            info.productCount = productCount;
            return this;
        }

        public Builder setCpExtra(String cpExtra) {
            info.cpExtra = cpExtra;
            return this;
        }

        public PayInfo build() {
            return info;
        }
    }
}
