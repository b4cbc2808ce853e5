/*
 * Feeds a list widget one text row per Category, keeping a reference to the list it was given
 * rather than a copy. getView reuses a recycled row when the widget passes one in, finding its
 * TextView through a holder kept in the view's tag. It inflates list_sub_category only when no row
 * is available.
 */
package belvevia.myrealket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belvevia.myrealket.R;
import belvevia.myrealket.models.Category;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {


    private Context context;
    private ArrayList<Category> categoryArrayList;

    public CategoryAdapter(Context context, ArrayList<Category> categoryArrayList) {

        this.context = context;
        this.categoryArrayList = categoryArrayList;
    }

    @Override
    public int getCount() {
        return categoryArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return categoryArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {

        // The row position doubles as the id, so ids change if the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        MyViewHolder mViewHolder;

        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.list_sub_category, null);

            mViewHolder = new MyViewHolder();

            mViewHolder.categoryName=(TextView) view.findViewById(R.id.categoryName);

            view.setTag(mViewHolder);

        } else {

            // A recycled row already carries the holder set in the branch above, so this cast
            // relies on every row having been built here.
            mViewHolder = (MyViewHolder) view.getTag();
        }

        Category category = (Category) getItem(position);

        // Six leading spaces indent the name; string concatenation turns a null pcat into the text
        // "      null" rather than throwing.
        mViewHolder.categoryName.setText("      " + category.getPcat());

        return view;
    }

    class MyViewHolder {

        private TextView categoryName;
    }
}
