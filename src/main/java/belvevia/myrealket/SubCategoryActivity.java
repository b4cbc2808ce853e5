/*
 * Shows the subcategories of one category and, on a tap, the chosen subcategory's children in a
 * grid. The category is restored in onCreate from the Category_DataArray JSON kept in PrefUtils,
 * using the position stored with it. It has to be resolved before UIReferences, which reads its
 * name and subcategory list.
 */
package belvevia.myrealket;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import belvevia.myrealket.adapter.CategoryAdapter;
import belvevia.myrealket.adapter.ChildOfSubCategoryAdapter;
import belvevia.myrealket.models.Category;
import belvevia.myrealket.models.Category_DataArray;
import belvevia.myrealket.models.PrefUtils;

/**
 * The subcategories of the category stored by CategoryGridAdapter; a tap shows that
 * subcategory's children.
 */
public class SubCategoryActivity extends AppCompatActivity {
    Toolbar toolbar;
    ImageView back;
    ListView subCategoryList;
    GridView childGrid;
    Category category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Category_DataArray category_dataArray = PrefUtils.getcategory_Data(this);
        // The position is stored as a string and parsed, so "2" selects the third category. A
        // missing position makes parseInt throw, and one past the end of the list makes get throw.
        category = category_dataArray.getData().get(Integer.parseInt(category_dataArray.getCategoryPosition()));

        UIReferences();
        UIEventListeners();
    }

    private void UIReferences(){
        ((TextView) toolbar.findViewById(R.id.title)).setText(category.getPcat());
        toolbar.findViewById(R.id.step).setVisibility(View.INVISIBLE);
        back = toolbar.findViewById(R.id.back);

        subCategoryList = findViewById(R.id.subCategoryList);
        // List rows follow the subcategory list's order, which the click handler relies on to map
        // a position back to its subcategory.
        subCategoryList.setAdapter(new CategoryAdapter(this, category.getSubcategory()));
        childGrid = findViewById(R.id.childGrid);
    }

    private void UIEventListeners(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        subCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap replaces the grid's adapter, so only the last tapped subcategory's
                // children are shown.
                childGrid.setAdapter(new ChildOfSubCategoryAdapter(SubCategoryActivity.this,
                        category.getSubcategory().get(position).getChild()));
            }
        });
    }
}
