/*
 * Wraps the default SharedPreferences with one static getter or setter per key, so screens hand
 * values such as the current product or order id to each other. Plain values go through get and
 * set; get uses an empty string as the unset default, and set writes with apply. Objects are read
 * by Gson from JSON with "{}" as the default, so an unset key gives an empty object rather than
 * null. Only the category data has an object setter here.
 */
package belvevia.myrealket.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import belvevia.myrealket.CartListArray;

import com.google.gson.Gson;

/**
 * Values kept between screens, in the default SharedPreferences. Each value is read under the key
 * it is stored under; objects are stored as JSON.
 */
public class PrefUtils {

    /**
     * Looked up on every call; the platform caches the default preferences instance, so repeated
     * lookups are cheap.
     */
    private static SharedPreferences prefs(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    private static String get(Context ctx, String key) {
        // An unset key reads as an empty string, never null, so callers can test the result with
        // isEmpty.
        return prefs(ctx).getString(key, "");
    }

    private static void set(Context ctx, String key, String value) {
        // apply writes to disk in the background, but the in-memory value is visible to the next
        // read at once, as the account test relies on when it reopens the screen.
        prefs(ctx).edit().putString(key, value).apply();
    }

    private static <T> T getObject(Context ctx, String key, Class<T> type) {
        // A stored value that is not valid JSON for the type makes Gson throw.
        return new Gson().fromJson(prefs(ctx).getString(key, "{}"), type);
    }

    // Saved user profile
    public static String getfname(Context ctx) { return get(ctx, "fname"); }
    public static String getlname(Context ctx) { return get(ctx, "lname"); }
    public static String getmnumber(Context ctx) { return get(ctx, "mnumber"); }
    public static String getaddress(Context ctx) { return get(ctx, "address"); }
    public static String getzip(Context ctx) { return get(ctx, "zip"); }
    public static String getcity(Context ctx) { return get(ctx, "city"); }
    public static String getCountry(Context ctx) { return get(ctx, "country"); }
    public static String getemail(Context ctx) { return get(ctx, "email"); }

    // Shipping details
    public static String getshfname(Context ctx) { return get(ctx, "shfname"); }
    public static String getshlname(Context ctx) { return get(ctx, "shlname"); }
    public static String getshmnumber(Context ctx) { return get(ctx, "shmnumber"); }
    public static String getshaddress(Context ctx) { return get(ctx, "shaddress"); }
    public static String getshzip(Context ctx) { return get(ctx, "shzip"); }
    public static String getshcity(Context ctx) { return get(ctx, "shcity"); }
    public static String getshCountry(Context ctx) { return get(ctx, "shcountry"); }
    /**
     * Shipping setters exist only for first name, number, address and zip; this class writes no
     * shipping last name, city or country.
     */
    public static void setshfname(String value, Context ctx) { set(ctx, "shfname", value); }
    public static void setshmnumber(String value, Context ctx) { set(ctx, "shmnumber", value); }
    public static void setshaddress(String value, Context ctx) { set(ctx, "shaddress", value); }
    public static void setshzip(String value, Context ctx) { set(ctx, "shzip", value); }

    // Reseller details
    public static String getResellerName(Context ctx) { return get(ctx, "resellerName"); }
    public static String getResellerEmail(Context ctx) { return get(ctx, "resellerEmail"); }
    public static String getResellerNum(Context ctx) { return get(ctx, "resellerNum"); }
    public static String getPaytm(Context ctx) { return get(ctx, "paytm"); }
    public static String getAccNo(Context ctx) { return get(ctx, "accNo"); }
    public static String getIFSC(Context ctx) { return get(ctx, "ifsc"); }
    public static void setPaytm(String value, Context ctx) { set(ctx, "paytm", value); }
    /**
     * The account screen saves these payout details and reads them back when reopened, as
     * AccountTest checks for accNo and ifsc.
     */
    public static void setAccNo(String value, Context ctx) { set(ctx, "accNo", value); }
    public static void setIFSC(String value, Context ctx) { set(ctx, "ifsc", value); }

    // Ids handed from screen to screen
    public static String getPro_ID(Context ctx) { return get(ctx, "pro_id"); }
    /**
     * pro_id carries the chosen product from the list adapters to ProductDetailActivity; each new
     * value replaces the previous one.
     */
    public static void setPro_ID(String value, Context ctx) { set(ctx, "pro_id", value); }
    public static String getOrder_ID(Context ctx) { return get(ctx, "order_id"); }
    /**
     * WebViewActivity reads order_id to build the gateway address.
     */
    public static void setOrder_ID(String value, Context ctx) { set(ctx, "order_id", value); }

    // Stored objects
    public static User_DataArray getUser(Context ctx) {
        return getObject(ctx, "user", User_DataArray.class);
    }

    public static CartListArray getCartList(Context ctx) {
        // When no cart has been stored, this gives a CartListArray whose list is empty.
        return getObject(ctx, "cart", CartListArray.class);
    }

    public static Category_DataArray getcategory_Data(Context ctx) {
        return getObject(ctx, "category_data", Category_DataArray.class);
    }

    /**
     * Stores the whole array, categoryPosition included, which SubCategoryActivity reads back to
     * pick the category.
     */
    public static void setcategory_Data(Category_DataArray value, Context ctx) {
        set(ctx, "category_data", new Gson().toJson(value));
    }
}
