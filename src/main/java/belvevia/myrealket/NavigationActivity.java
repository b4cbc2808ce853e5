/*
 * Builds the home screen. It sets up the toolbar and two grids, creates one Retrofit client, and
 * fires two independent asynchronous requests: one for categories and one for featured products.
 * Each success callback turns the raw response body into a string, parses it and replaces the
 * matching grid's adapter. A failure leaves that grid empty. The options menu starts the account
 * or the search screen.
 */
package belvevia.myrealket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import belvevia.myrealket.Interface.RetrofitInterface;
import belvevia.myrealket.Singleton.Constants;
import belvevia.myrealket.adapter.CategoryGridAdapter;
import belvevia.myrealket.adapter.CustomGridViewAdapterRecyclerView;
import belvevia.myrealket.models.Category_DataArray;
import belvevia.myrealket.models.Product_detail;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Home screen and launcher: the category grid from Get_catlist and the product grid from
 * FeaturedProducts; its menu opens My Account and Search.
 */
public class NavigationActivity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView categoryGrid, productGrid;
    RetrofitInterface retrofitInterface;
    // One picture per category position; later positions keep no picture.
    private final int[] imagesArray = {R.drawable.category_1, R.drawable.category_2,
            R.drawable.category_3, R.drawable.category_4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Must run before the loads, because the callbacks set adapters on categoryGrid and
        // productGrid and need those fields already found.
        UIReferences();

        // The client is kept in a field so both loaders below share it; it must exist before
        // either load is called.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(RetrofitInterface.url).build();
        retrofitInterface = restAdapter.create(RetrofitInterface.class);
        // The two requests run concurrently and neither waits for the other, so whichever answers
        // first fills its grid first.
        loadCategories();
        loadProducts();
    }

    private void UIReferences(){
        ((TextView) toolbar.findViewById(R.id.title)).setText("HOME");
        toolbar.findViewById(R.id.step).setVisibility(View.INVISIBLE);
        toolbar.findViewById(R.id.back).setVisibility(View.INVISIBLE);

        categoryGrid = findViewById(R.id.categoryGrid);
        // Four columns for categories here, against two for products below.
        categoryGrid.setLayoutManager(new GridLayoutManager(this, 4));
        productGrid = findViewById(R.id.productGrid);
        productGrid.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void loadCategories() {
        retrofitInterface.Get_catlist("go", new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                // The callback is typed on the raw Response, so the body bytes are decoded by hand
                // with the platform default charset before Gson parses them.
                String jsonStr = new String(((TypedByteArray) result.getBody()).getBytes());
                Category_DataArray category_dataArray = new Gson().fromJson(jsonStr, Category_DataArray.class);
                // The adapter receives both the category list and the whole array it came from,
                // along with the four pictures.
                categoryGrid.setAdapter(new CategoryGridAdapter(NavigationActivity.this,
                        category_dataArray.getData(), category_dataArray, imagesArray));
            }

            // Errors are dropped: the grid keeps no adapter and no message is shown.
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    private void loadProducts() {
        retrofitInterface.FeaturedProducts("go", new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                String jsonStr = new String(((TypedByteArray) result.getBody()).getBytes());
                // An answer without "data" gives an empty grid, because listFrom returns an empty
                // list in that case.
                productGrid.setAdapter(new CustomGridViewAdapterRecyclerView(NavigationActivity.this,
                        Product_detail.listFrom(jsonStr), Constants.ACTIVITY_NAVIGATION));
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.myAccount) {
            startActivity(new Intent(this, MyAccountActivity.class));
        } else if (item.getItemId() == R.id.search) {
            startActivity(new Intent(this, SearchProdActivity.class));
        }
        // Matched and unmatched items alike still go through the superclass call for the return
        // value.
        return super.onOptionsItemSelected(item);
    }
}
