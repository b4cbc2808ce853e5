/*
 * Holds one cart entry's id, name, quantity, price, image, size and colour, all as strings.
 * Nothing in this class sets them, so they come from Gson reading the stored cart through
 * PrefUtils.getCartList.
 */
package belvevia.myrealket;

/**
 * One product in the cart.
 */
public class CartList {

    private String productId, productName, quantity, productPrice, productImage, productsize, prodColor;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductsize() {
        return productsize;
    }

    public String getProdColor() {
        return prodColor;
    }
}
