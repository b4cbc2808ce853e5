/*
 * Binds Product_detail items to recycled layout_gridview cells in a RecyclerView.
 * onCreateViewHolder inflates a cell, and its ViewHolder looks up the child views once.
 * onBindViewHolder then fills in name, category, formatted price, optional MRP and a Picasso image
 * each time a cell is reused. Tapping a cell stores the product id through PrefUtils and opens
 * ProductDetailActivity with the origin code the caller supplied.
 */
package belvevia.myrealket.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvevia.myrealket.ProductDetailActivity;
import belvevia.myrealket.R;
import belvevia.myrealket.Singleton.Constants;
import belvevia.myrealket.models.PrefUtils;
import belvevia.myrealket.models.Product_detail;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CustomGridViewAdapterRecyclerView extends RecyclerView.Adapter<CustomGridViewAdapterRecyclerView.ViewHolder> {


    /**
     * Reassigned on every onCreateViewHolder call, so these only refer to the newest cell.
     */
    View itemView;
    ViewHolder viewHolder;
    private Context context;
    private ArrayList<Product_detail> listPojo;
    /**
     * The origin code sent as the detail intent's "from" extra, such as one of the
     * Constants.ACTIVITY_ values.
     */
    private final int from;

    public CustomGridViewAdapterRecyclerView(Context context, ArrayList<Product_detail> listPojo, int from) {

        this.context = context;
        this.listPojo = listPojo;
        this.from = from;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.layout_gridview, parent, false);
        viewHolder = new ViewHolder(itemView);

        // return the view holder
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String product_name = listPojo.get(position).getProduct_name();
        String brandName = listPojo.get(position).getCategory_name();
        // A price that is not numeric throws. With no fraction digits, "2499.5" formats as
        // "2,500", because half-even rounding picks the even neighbour, 2500.
        float prices = Float.parseFloat(listPojo.get(position).getPrice());
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String price_string = formatter.format(prices);
        holder.price.setText("Rs " + price_string);

        // Both branches set visibility because cells are reused; without the GONE branch, a cell
        // that once showed an MRP would keep showing it for a product with none. The MRP must be
        // an integer string such as "1999".
        if (listPojo.get(position).getMrp() != null && !listPojo.get(position).getMrp().equals("")) {
            int mrp = Integer.parseInt(listPojo.get(position).getMrp());
            DecimalFormat formatter2 = new DecimalFormat("#,###,###");
            String mrp_string = formatter2.format(mrp);
            holder.mrp.setVisibility(View.VISIBLE);
            holder.mrp.setText("Rs " + mrp_string);
            holder.mrp.setPaintFlags(holder.mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.mrp.setVisibility(View.GONE);
        }


        // Always uses the seller-email folder under Constants.BASE_URL, whatever the hosting
        // screen.
        Picasso.with(context).load(Constants.BASE_URL + listPojo.get(position).getSeller_email() + "/"
                + listPojo.get(position).getImage1()).into(holder.img);
        holder.product_title.setText(product_name);
        holder.brand.setText(brandName);


        // Only the outer LinearLayout listens, so the whole cell is the tap target.
        holder.gridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The list is read when the tap happens, so the id is that of whatever item sits
                // at the captured position at that moment.
                PrefUtils.setPro_ID(listPojo.get(position).getProduct_id(), context);
                intent.putExtra("from", from);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return listPojo.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView product_title;
        private TextView brand;
        TextView price;
        ImageView img;
        TextView mrp;
        private LinearLayout gridLayout;


        public ViewHolder(View view) {

            super(view);

            product_title = (TextView) view.findViewById(R.id.product_title);

            brand = (TextView) view.findViewById(R.id.brand);

            price = (TextView) view.findViewById(R.id.price);
            img = (ImageView) view.findViewById(R.id.grid_image);
            mrp = (TextView) view.findViewById(R.id.mrp);
            gridLayout = (LinearLayout) view.findViewById(R.id.android_custom_gridview_layout);

        }
    }
}
