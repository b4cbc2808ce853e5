package belvevia.myrealket.models;

/**
 * A child of a subcategory.
 */
public class ChildSubCategory {

    private String pacat2;

    public String getPacat2() {
        return pacat2;
    }
}
