/*
 * Runs a product search on demand. A tap on the search button sends the field's current text to
 * LoadProductsForKeyword, and the success callback parses the answer and replaces the grid's
 * adapter. Nothing is fetched before the first tap, and each search builds its own Retrofit
 * client. Several searches can be in flight at once, and the grid shows whichever answer arrives
 * last.
 */
package belvevia.myrealket;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import belvevia.myrealket.Interface.RetrofitInterface;
import belvevia.myrealket.adapter.CustomGridViewAdapter;
import belvevia.myrealket.models.Product_detail;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Search: the products that LoadProductsForKeyword finds for the typed keyword, in a grid.
 */
public class SearchProdActivity extends AppCompatActivity {
    Toolbar toolbar;
    ImageView back;
    EditText keyword;
    Button search;
    GridView productGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_prod);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        UIReferences();
        UIEventListeners();
    }

    private void UIReferences(){
        ((TextView) toolbar.findViewById(R.id.title)).setText("SEARCH");
        toolbar.findViewById(R.id.step).setVisibility(View.INVISIBLE);
        back = toolbar.findViewById(R.id.back);

        keyword = findViewById(R.id.keyword);
        search = findViewById(R.id.search);
        productGrid = findViewById(R.id.productGrid);
    }

    private void UIEventListeners(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as typed, with no trimming, so an empty field still
                // sends a request.
                searchProducts(keyword.getText().toString());
            }
        });
    }

    private void searchProducts(String text) {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(RetrofitInterface.url).build();
        RetrofitInterface retrofitInterface = restAdapter.create(RetrofitInterface.class);
        // Here "go" comes first and the keyword second.
        retrofitInterface.LoadProductsForKeyword("go", text, new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                String jsonStr = new String(((TypedByteArray) result.getBody()).getBytes());
                // An answer without "data" empties the grid, because listFrom then returns an
                // empty list.
                productGrid.setAdapter(new CustomGridViewAdapter(SearchProdActivity.this,
                        Product_detail.listFrom(jsonStr), 0));
            }

            // A failure leaves the previous results on screen.
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
}
