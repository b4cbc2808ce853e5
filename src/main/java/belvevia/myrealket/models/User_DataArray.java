package belvevia.myrealket.models;

import java.util.ArrayList;

/**
 * The stored users that PrefUtils.getUser returns.
 */
public class User_DataArray {

    private ArrayList<User_detail> user = new ArrayList<>();

    public ArrayList<User_detail> getUser() {
        return user;
    }
}
