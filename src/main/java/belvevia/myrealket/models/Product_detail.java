/*
 * Holds one product's fields as strings, filled by Gson, and turns a shop server answer into a
 * list of them.
 */
package belvevia.myrealket.models;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * A product, as the shop server answers it.
 */
public class Product_detail {

    private String product_id, product_name, category_name, price, mrp, image1, seller_email;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getPrice() {
        return price;
    }

    public String getMrp() {
        return mrp;
    }

    public String getImage1() {
        return image1;
    }

    public String getSeller_email() {
        return seller_email;
    }

    /**
     * The products in the "data" of a shop server answer; none when it has no "data".
     */
    public static ArrayList<Product_detail> listFrom(String jsonStr) {
        // Expects the top level to be a JSON object; any other top-level value makes
        // getAsJsonObject throw.
        JsonElement data = new JsonParser().parse(jsonStr).getAsJsonObject().get("data");
        ArrayList<Product_detail> products = new Gson().fromJson(data, new TypeToken<ArrayList<Product_detail>>(){}.getType());
        // Gson returns null for a missing or JSON-null "data", so the fallback hands callers an
        // empty list they can test with isEmpty.
        return products == null ? new ArrayList<Product_detail>() : products;
    }
}
