/*
 * Shows each Category_detail as one text row in layout_listview, with its name indented by seven
 * spaces. A new row is inflated on every getView call. The only state left on the row is the
 * category id, stored as the title view's tag, so code that holds the row can read the id back
 * with getTag.
 */
package belvevia.myrealket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belvevia.myrealket.R;
import belvevia.myrealket.models.Category_detail;

import java.util.ArrayList;

public class CustomListViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Category_detail> listPojo;

    public CustomListViewAdapter(Context context, ArrayList<Category_detail> listPojo) {

        this.context = context;
        this.listPojo = listPojo;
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

        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        Category_detail rowItem = (Category_detail) getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.layout_listview, null);

        final MyViewHolder mViewHolder = new MyViewHolder();
        mViewHolder.cat_title = (TextView) view.findViewById(R.id.cat_title);
        mViewHolder.cat_title.setText("       " + rowItem.getCategory_name());
        // The tag is the one place the category id travels with the row; a null id leaves the tag
        // null.
        mViewHolder.cat_title.setTag(rowItem.getCat_id());

        return view;
    }

    class MyViewHolder {
        private TextView cat_title;
    }
}
