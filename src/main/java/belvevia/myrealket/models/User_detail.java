package belvevia.myrealket.models;

/**
 * A signed-in user, as PrefUtils stores it.
 */
public class User_detail {

    private String user_id;

    public String getUser_id() {
        return user_id;
    }
}
