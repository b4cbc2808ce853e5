/*
 * Declares the app's shop server calls as Retrofit 1 form posts. Each method becomes a
 * form-URL-encoded POST to its path, and each annotated parameter is sent as a named form field.
 * All methods are void and take a Callback<Response>, so calls run asynchronously and hand the
 * raw, unconverted response to the callback, where the caller parses the body. Every call sends a
 * key field along with its own data. Paths are relative and resolve against whatever endpoint the
 * RestAdapter is built with.
 */
package belvevia.myrealket.Interface;

import org.json.JSONArray;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface RetrofitInterface {


   // A setting: the system property myrealket.url points the app at another shop server.
   String url  = System.getProperty("myrealket.url", "http://shop.example");

    @FormUrlEncoded
    @POST("/ws/bukpic/new_arr.php")
    void NewArrivals(
            @Field("key") String key, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/ws/bukpic/first_page.php")
    void FeaturedProducts(
            @Field("key") String key, Callback<Response> callback);

    /**
     * Registration posts credentials, contact details, otp and userid in one form, so a caller
     * must supply all of them on each call.
     */
    @FormUrlEncoded
    @POST("/ws/signup.php")
    void signUp(
            @Field("email_id") String emailId,
            @Field("password") String password,
            @Field("name") String name,
            @Field("otp") String otp,
            @Field("userid") String user_id,
            @Field("phone") String phone,
            @Field("key") String key, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/ws/contactus.php")
    void Get_contact(
            @Field("key") String key, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/ws/category1.php")
    void Get_catlist1(
            @Field("key") String key, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/ws/category.php")
    void Get_catlist(
            @Field("key") String key, Callback<Response> callback);

    /**
     * Posts to the same path with the same fields as Get_prolist1, so both send identical requests
     * for the same arguments.
     */
    @FormUrlEncoded
    @POST("/ws/lovelyproduct.php")
    void Get_cat_wise_prolist(
            @Field("category") String category,
            @Field("cat1") String cat1,
            @Field("cat2") String cat2,
            @Field("cat3") String cat3,
            @Field("key") String key, Callback<Response> callback);

    /**
     * Like Get_cat_wise_prolist, but with an extra id field and its own path. It shares its name
     * with the category-only Get_prolist_load below, and Java picks between the two by argument
     * count: seven here, four there.
     */
    @FormUrlEncoded
    @POST("/ws/lovelyproduct1.php")
    void Get_prolist_load(
            @Field("category") String category,
            @Field("cat1") String cat1,
            @Field("cat2") String cat2,
            @Field("cat3") String cat3,
            @Field("id") String id,
            @Field("key") String key, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/ws/lovelyproduct.php")
    void Get_prolist1(
            @Field("category") String category,
            @Field("cat1") String cat1,
            @Field("cat2") String cat2,
            @Field("cat3") String cat3,
            @Field("key") String key, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/ws/product.php")
    void Get_prolist(
            @Field("category") String category,
            @Field("key") String key, Callback<Response> callback);



    /**
     * Same name as the four-category version above but a different path. Calling with category,
     * id, key and a callback selects this one.
     */
    @FormUrlEncoded
    @POST("/ws/product1.php")
    void Get_prolist_load(
            @Field("category") String category,
            @Field("id") String id,
            @Field("key") String key, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/ws/productdetail.php")
    void Get_pro_detail(
            @Field("id") String id,
            @Field("key") String key, Callback<Response> callback);


    /**
     * Retrofit 1 sends each of the three JSONArray fields as its toString() text. The server
     * therefore gets compact JSON strings inside an ordinary form body, and total travels as plain
     * text.
     */
    @FormUrlEncoded
    @POST("/ws/order.php")
    void Get_aprove_order(
            @Field("user_id") String user_id,
            @Field("billing_array") JSONArray billing_array,
            @Field("delivery_array") JSONArray delivery_array,
            @Field("order_info") JSONArray order_info,
            @Field("total") String total,
            @Field("key") String key, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/ws/oh.php")
    void Get_history(
            @Field("uid") String uid,
            @Field("key") String key, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/ws/ohd.php")
    void Get_orderhistory(
            @Field("oid") String oid,
            @Field("key") String key, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/ws/cod.php")
    void Get_order_cas(
            @Field("user_id") String user_id,
            @Field("cod") String cod,
            @Field("key") String key, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/ws/cod1.php")
    void Get_order_succes(
            @Field("user_id") String user_id,
            @Field("status") String status,
            @Field("key") String key, Callback<Response> callback);

    /**
     * Unlike Login, this call sends identity details (email, image, logintype, userid, name) and
     * no password.
     */
    @FormUrlEncoded
    @POST("/ws/fglogin.php")
    void Get_user(
            @Field("email") String email,
            @Field("image") String image,
            @Field("logintype") String logintype,
            @Field("userid") String user_id,
            @Field("name") String name,
            @Field("key") String key,
            Callback<Response> callback);

    @FormUrlEncoded
    @POST("/ws/login.php")
    void Login(@Field("email_id") String emailId,
               @Field("password") String password,
               @Field("key") String key, Callback<Response> callback);


    /**
     * Sends only the key, so the request itself carries no order data.
     */
    @FormUrlEncoded
    @POST("/firebase/order_notification.php")
    void sendNotification(@Field("key") String key, Callback<Response> callback);


    /**
     * This call and the load-more one below use paths under a separate shop directory but resolve
     * against the same endpoint.
     */
    @FormUrlEncoded
    @POST("/ws/Demoshop/electronicshop/load_product_category.php")
    void LoadProductByCategory(@Field("category") String category,
                               @Field("key") String key, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/ws/Demoshop/electronicshop/load_product_category_loadmore.php")
    void LoadMoreProductByCategory(@Field("category") String category,
                                   @Field("id") String id,
                                   @Field("key") String key,
                                   Callback<Response> callback);

    @FormUrlEncoded
    @POST("/ws/seller_slider_images.php")
    void LoadSlidingImages(@Field("key") String key, Callback<Response> callback);


    //  Seller app
    @FormUrlEncoded
    @POST("/wsreseller/give_search_list.php")
    void SearchProductList(@Field("key") String key, Callback<Response> callback);

    /**
     * The search text travels in the data field, not in a field named after the keyword parameter.
     */
    @FormUrlEncoded
    @POST("/wsreseller/give_search_product_list.php")
    void LoadProductsForKeyword(@Field("key") String key, @Field("data") String keyword, Callback<Response> callback);


    /**
     * The size and color list calls take the same position and category fields, so one caller
     * state can drive both requests.
     */
    @FormUrlEncoded
    @POST("/wsreseller/give_size_filter_list.php")
    void FetchSizeList(@Field("key") String key, @Field("position") String position, @Field("category") String category, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/wsreseller/give_color_filter_list.php")
    void FetchColorList(@Field("key") String key, @Field("position") String position, @Field("category") String category, Callback<Response> callback);

    /**
     * The chosen checkbox and color filters go as JSONArray text, together with the position and
     * category that were used to fetch those options.
     */
    @FormUrlEncoded
    @POST("/wsreseller/give_product_list_by_filter.php")
    void FetchFilteredProductList(@Field("key") String key, @Field("checkbox_data") JSONArray checkbox_data,
                                  @Field("color_data") JSONArray color_data,
                                  @Field("position") String position,
                                  @Field("category") String category,
                                  Callback<Response> callback);

}
