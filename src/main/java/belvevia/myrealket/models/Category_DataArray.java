package belvevia.myrealket.models;

import java.util.ArrayList;

/**
 * The categories that Get_catlist answers, and the position of the one chosen.
 */
public class Category_DataArray {

    private ArrayList<Category> data = new ArrayList<>();
    private String categoryPosition;

    public ArrayList<Category> getData() {
        return data;
    }

    public String getCategoryPosition() {
        return categoryPosition;
    }

    public void setCategoryPosition(String categoryPosition) {
        this.categoryPosition = categoryPosition;
    }
}
