package belvevia.myrealket.Singleton;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Static values shared across screens. The ACTIVITY_* numbers are sent as the "from" extra when
 * opening ProductDetailActivity.
 */
public class Constants extends AppCompatActivity {

    public static int ACTIVITY_NAVIGATION = 1;
    public static int ACTIVITY_PRODUCT_DETAIL = 2;
    public static int ACTIVITY_VIEW_ALL = 3;
    public static int ACTIVITY_VIEW_BY_CAT = 4;
    /**
     * Image URLs are built by appending a path to this value, so it must keep its trailing slash.
     */
    public static String BASE_URL = "http://media.shop.example/upload/";
    public static final String PREF_CATEGORY_VAL = "prefcategoryval";
    public static final String FIREBASE_TOKEN = "firebase token";


    // Storage Permissions variables
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * All four are requested in one prompt whenever write access is missing, even though only
     * write access is checked.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE



    };

    /**
     * Checks if the app has permission to write to device storage
     * <p/>
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Returns false right after asking. The user's answer arrives later through the activity's
        // permission callback with REQUEST_EXTERNAL_STORAGE, so a false result means access is not
        // available yet.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
            return false;
        }
        return true;
    }
}
