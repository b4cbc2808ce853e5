/*
 * Shows one product chosen on another screen. The id comes from PrefUtils, a Retrofit request
 * fetches the detail, and the first product in the answer fills the name, price and image and
 * reveals the share button. That product is kept in a field read by the share listener,
 * createMarginPopUp and shareProductIntent. All three therefore expect a successful load to have
 * happened first.
 */
package belvevia.myrealket;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import belvevia.myrealket.Dialog.CustomDialog;
import belvevia.myrealket.Dialog.CustomDialogShare;
import belvevia.myrealket.Interface.RetrofitInterface;
import belvevia.myrealket.Singleton.Constants;
import belvevia.myrealket.models.PrefUtils;
import belvevia.myrealket.models.Product_detail;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * The product whose id PrefUtils stores, from Get_pro_detail: name, price and image. Share opens
 * CustomDialogShare; it shares at the price or opens the margin popup.
 */
public class ProductDetailActivity extends AppCompatActivity {
    Toolbar toolbar;
    ImageView back, productImage;
    TextView productName, productPrice;
    Button share;
    Product_detail product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        UIReferences();
        // The listeners can be attached before any product exists because they read the product
        // field only when clicked.
        UIEventListeners();
        loadProduct();
    }

    private void UIReferences(){
        ((TextView) toolbar.findViewById(R.id.title)).setText("PRODUCT");
        toolbar.findViewById(R.id.step).setVisibility(View.INVISIBLE);
        back = toolbar.findViewById(R.id.back);

        productImage = findViewById(R.id.productImage);
        productName = findViewById(R.id.productName);
        productPrice = findViewById(R.id.productPrice);
        share = findViewById(R.id.share);
    }

    private void UIEventListeners(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the server's price string unchanged; product stays null until the load
                // below succeeds.
                CustomDialogShare customDialogShare = new CustomDialogShare(ProductDetailActivity.this, product.getPrice());
                customDialogShare.show();
            }
        });
    }

    // The share button shows once the product is loaded.
    private void loadProduct() {
        // A fresh Retrofit client is built for each load rather than shared.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(RetrofitInterface.url).build();
        RetrofitInterface retrofitInterface = restAdapter.create(RetrofitInterface.class);
        // The id is read at load time, so it is whatever the previous screen last stored under
        // pro_id.
        retrofitInterface.Get_pro_detail(PrefUtils.getPro_ID(this), "go", new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                String jsonStr = new String(((TypedByteArray) result.getBody()).getBytes());
                ArrayList<Product_detail> products = Product_detail.listFrom(jsonStr);
                // Only the first entry is used. An empty or missing "data" leaves the views
                // unfilled and the share button as it was.
                if (!products.isEmpty()) {
                    product = products.get(0);
                    productName.setText(product.getProduct_name());
                    // Example: a price of "2499" shows as "Rs. 2499", with no digit grouping.
                    productPrice.setText("Rs. " + product.getPrice());
                    // The image address is the base URL, then the seller's email as a folder, then
                    // a slash and the image file name.
                    Picasso.with(ProductDetailActivity.this).load(Constants.BASE_URL + product.getSeller_email() + "/"
                            + product.getImage1()).into(productImage);
                    share.setVisibility(View.VISIBLE);
                }
            }

            // Network errors are dropped silently.
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Method to show popup with the reseller's margin
     */
    public void createMarginPopUp()
    {
        // Needs product to be loaded; the dialog gets the raw price string.
        CustomDialog customDialog = new CustomDialog(ProductDetailActivity.this, product.getPrice());

        // A transparent window background lets the dialog layout's own shape show through.
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        customDialog.show();
        // Applied after show() so the full-width, content-high size takes effect on the window the
        // dialog has set up.
        customDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shares the product's name at the given price.
     */
    public void shareProductIntent(String price)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Example: name "Silk Kurti" and price "2999" give the shared text "Silk Kurti Rs. 2999".
        intent.putExtra(Intent.EXTRA_TEXT, product.getProduct_name() + " Rs. " + price);
        // A chooser asks the user for the target app each time.
        startActivity(Intent.createChooser(intent, "Share"));
    }
}
