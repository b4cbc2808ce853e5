/*
 * Binds each Category to a layout_category cell in a RecyclerView and pairs it by position with a
 * drawable from imagesArray. Tapping a cell writes that cell's position, as a string, into the
 * shared Category_DataArray and saves the whole object through PrefUtils. Only after that save
 * does it start SubCategoryActivity, so the save comes before the next screen opens.
 */
package belvevia.myrealket.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvevia.myrealket.R;
import belvevia.myrealket.SubCategoryActivity;
import belvevia.myrealket.models.Category;
import belvevia.myrealket.models.Category_DataArray;
import belvevia.myrealket.models.PrefUtils;

import java.util.ArrayList;

public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.ViewHolder> {


    /**
     * Each onCreateViewHolder call overwrites these two fields, so they only ever refer to the
     * most recently created cell.
     */
    View itemView;
    ViewHolder viewHolder;
    Context context;
    private ArrayList<Category> mCategoryList;
    Category_DataArray category_dataArray;
    /**
     * Holds drawable resource ids indexed by adapter position; it may be shorter than the category
     * list.
     */
    private final int[] imagesArray;

    public CategoryGridAdapter(Context context, ArrayList<Category> mCategoryList, Category_DataArray category_dataArray,
                               int[] imagesArray)
    {
        this.context=context;
        this.mCategoryList=mCategoryList;
        this.category_dataArray = category_dataArray;
        this.imagesArray = imagesArray;
    }


    @Override
    public CategoryGridAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        itemView= LayoutInflater.from(context).inflate(R.layout.layout_category,viewGroup,false);
        viewHolder=new ViewHolder(itemView);

        // return the view holder
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(CategoryGridAdapter.ViewHolder holder, final int pos) {

        final String pcat=mCategoryList.get(pos).getPcat();
        // Concatenating with "" turns a null pcat into the text "null" instead of throwing.
        holder.categoryName.setText(""+pcat);

        // Logs the image count and the bound position on every bind.
        Log.i("imagelen ",imagesArray.length+" "+pos);

        // Positions beyond the image array get no image, so a reused cell drops the one it last
        // showed.
        if(  pos  < imagesArray.length ) {
           holder.imageView2.setImageResource(imagesArray[pos]);
        }else{
           holder.imageView2.setImageDrawable(null);
        }

        holder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Every cell mutates the same Category_DataArray instance, so only the last tapped
                // position survives; tapping position 4 stores "4".
                category_dataArray.setCategoryPosition(""+pos);
                PrefUtils.setcategory_Data(category_dataArray , context);

                Intent intent= new Intent(context, SubCategoryActivity.class);
                context.startActivity(intent);


            }
        });



    }

    @Override
    public int getItemCount() {
        // The count comes from the category list, not imagesArray, so categories past the end of
        // the image array still appear, just without an image.
        return mCategoryList.size();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView categoryName;
        private final ImageView imageView2;
        private final LinearLayout layoutMain;

        public ViewHolder(View view) {

            super(view);
            categoryName=(TextView) view.findViewById(R.id.textViewCatName);
            imageView2 = (ImageView)view.findViewById(R.id.imageView2);
            layoutMain = (LinearLayout) view.findViewById(R.id.layoutMain);

        }
    }
}
