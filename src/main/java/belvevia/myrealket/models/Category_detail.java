/*
 * Holds a category's id and name as strings, which Gson fills from the cat_id and category_name
 * keys.
 */
package belvevia.myrealket.models;

/**
 * A category row of CustomListViewAdapter.
 */
public class Category_detail {

    private String cat_id, category_name;

    public String getCat_id() {
        return cat_id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
