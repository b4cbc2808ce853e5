/*
 * Renders product tiles for search results from layout_gridview_search, showing name, category,
 * formatted price, an optional struck-through MRP and a Picasso image. getView builds a new view
 * and holder on every call and uses neither a recycled view nor the view's tag. Two text views on
 * each tile both save the product id through PrefUtils and then open ProductDetailActivity with
 * the view-all origin code.
 */
package belvevia.myrealket.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import belvevia.myrealket.ProductDetailActivity;
import belvevia.myrealket.R;
import belvevia.myrealket.Singleton.Constants;
import belvevia.myrealket.models.PrefUtils;
import belvevia.myrealket.models.Product_detail;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CustomGridViewSearchAdapter extends BaseAdapter {

    private Context context;
    private final int index;
    private ArrayList<Product_detail> listPojo;

    public CustomGridViewSearchAdapter(Context context, ArrayList<Product_detail> listPojo , int index) {

        this.context = context;
        this.listPojo = listPojo;
        this.index=index;



    }


    @Override
    public int getCount() {

        return listPojo.size();
    }

    @Override
    public Object getItem(int position) {

        return listPojo.get(position);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final Product_detail rowItem = (Product_detail) getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view argument is overwritten, so scrolling inflates a new tile each time instead of
        // reusing one.
        view = mInflater.inflate(R.layout.layout_gridview_search, null);

        final MyViewHolder mViewHolder = new MyViewHolder();
        mViewHolder.product_title = (TextView) view.findViewById(R.id.product_title);
        mViewHolder.product_title.setText(rowItem.getProduct_name());


        mViewHolder.brand = (TextView) view.findViewById(R.id.brand);
        mViewHolder.brand.setText(rowItem.getCategory_name());


        mViewHolder.price = (TextView) view.findViewById(R.id.price);

        // The price must parse as a float, and "#,###,###" keeps no decimals after rounding, so
        // "15000.4" shows "Rs 15,000". A null or non-numeric price throws.
        float price = Float.parseFloat(rowItem.getPrice());
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String price_string = formatter.format(price);
        mViewHolder.price.setText("Rs " + price_string);

        mViewHolder.mrp= (TextView) view.findViewById(R.id.mrp);

        mViewHolder.share = (TextView) view.findViewById(R.id.shareImage);
        mViewHolder.addMargin = (TextView) view.findViewById(R.id.addMargin);

        // An empty or missing MRP hides the field. Otherwise it must be an integer string: "2499"
        // shows "Rs 2,499" struck through, while "2499.00" throws NumberFormatException.
        if (rowItem.getMrp() != null && !rowItem.getMrp().equals("")) {
            int mrp = Integer.parseInt(rowItem.getMrp());
            DecimalFormat formatter2 = new DecimalFormat("#,###,###");
            String mrp_string = formatter2.format(mrp);
            mViewHolder.mrp.setVisibility(View.VISIBLE);
            mViewHolder.mrp.setText("Rs " + mrp_string);
            mViewHolder.mrp.setPaintFlags(mViewHolder.mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            mViewHolder.mrp.setVisibility(View.GONE);
        }

        mViewHolder.img = (ImageView) view.findViewById(R.id.grid_image);

        // No seller-email folder is inserted here, unlike the other grids: image "a.jpg" loads
        // from Constants.BASE_URL + "a.jpg".
        Picasso.with(context).load(Constants.BASE_URL + rowItem.getImage1()).into(mViewHolder.img);

        // The listeners capture rowItem, so a tap always refers to the product this tile was built
        // for.
        mViewHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                PrefUtils.setPro_ID(rowItem.getProduct_id(), context);
                // The origin code is the same ACTIVITY_VIEW_ALL used by CustomGridViewAdapter, not
                // a value specific to search.
                intent.putExtra("from", Constants.ACTIVITY_VIEW_ALL);
                context.startActivity(intent);
            }
        });
        mViewHolder.addMargin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // Identical to the share handler above.
                PrefUtils.setPro_ID(rowItem.getProduct_id(), context);
                intent.putExtra("from", Constants.ACTIVITY_VIEW_ALL);
                context.startActivity(intent);


            }
        });


        return view;
    }

    /**
     * Used only to group the view lookups inside one getView call.
     */
    class MyViewHolder {
        private TextView product_title;

        private TextView brand;
        TextView share;
        TextView mrp;
        ImageView img;
        TextView price;
        TextView addMargin;

    }
}
