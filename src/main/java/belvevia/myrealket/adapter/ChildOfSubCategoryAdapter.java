/*
 * Shows one text row per ChildSubCategory in a list_sub_category_grid layout, using pacat2 as the
 * label. Rows are recycled: a view handed back by the widget keeps its holder in its tag, so
 * findViewById runs only when a row is first inflated. The list is held by reference, so changes
 * show once the widget is refreshed.
 */
package belvevia.myrealket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belvevia.myrealket.R;
import belvevia.myrealket.models.ChildSubCategory;

import java.util.ArrayList;

public class ChildOfSubCategoryAdapter extends BaseAdapter {


    private Context context;
    private ArrayList<ChildSubCategory> childSubCategoryArrayList;

    public ChildOfSubCategoryAdapter(Context context, ArrayList<ChildSubCategory> childSubCategoryArrayList) {

        this.context = context;
        this.childSubCategoryArrayList = childSubCategoryArrayList;
    }

    @Override
    public int getCount() {
        return childSubCategoryArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return childSubCategoryArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {

        // Ids are just positions and shift if items move.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        MyViewHolder mViewHolder;

        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.list_sub_category_grid, null);

            mViewHolder = new MyViewHolder();

            mViewHolder.categoryName=(TextView) view.findViewById(R.id.categoryName);

            view.setTag(mViewHolder);

        } else {

            mViewHolder = (MyViewHolder) view.getTag();
        }

       ChildSubCategory childSubCategory = (ChildSubCategory) getItem(position);

        // Unlike the category rows, the label is set with no padding spaces.
        mViewHolder.categoryName.setText(childSubCategory.getPacat2());

        return view;
    }

    class MyViewHolder {

        private TextView categoryName;
    }
}
