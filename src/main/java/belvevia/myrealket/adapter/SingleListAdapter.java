/*
 * Shows each string as a single-choice row using the platform's built-in radio-button list item
 * layout.
 */
package belvevia.myrealket.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One single-choice row per payment mode.
 */
public class SingleListAdapter extends ArrayAdapter<String> {

    public SingleListAdapter(Context context, List<String> data) {
        super(context, android.R.layout.simple_list_item_single_choice, data);
    }
}
