package belvevia.myrealket.models;

import java.util.ArrayList;

/**
 * A category, or a subcategory of one: a category holds its subcategories, a subcategory its
 * children.
 */
public class Category {

    private String pcat;
    private ArrayList<Category> subcategory = new ArrayList<>();
    private ArrayList<ChildSubCategory> child = new ArrayList<>();

    public String getPcat() {
        return pcat;
    }

    public ArrayList<Category> getSubcategory() {
        return subcategory;
    }

    public ArrayList<ChildSubCategory> getChild() {
        return child;
    }
}
