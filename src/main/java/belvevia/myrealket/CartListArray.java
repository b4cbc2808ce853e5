package belvevia.myrealket;

import java.util.ArrayList;

/**
 * The stored cart, as PrefUtils.getCartList returns it.
 */
public class CartListArray {

    private ArrayList<CartList> cartListArrayList = new ArrayList<>();

    public ArrayList<CartList> getCartListArrayList() {
        return cartListArrayList;
    }
}
