/*
 * Robolectric tests for the account screen, the connection detector, the storage permission check
 * and two list adapters. Each test seeds state through Shop or inline JSON, drives the real views
 * with clicks, and checks text, visibility, toasts, dialogs and started intents. Preferences
 * written by one activity within a test are read back by the next activity created in the same
 * test.
 */
package belvevia.myrealket;

import static belvevia.myrealket.Shop.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import belvevia.myrealket.NetworkChecking.ConnectionDetector;
import belvevia.myrealket.Singleton.Constants;
import belvevia.myrealket.adapter.CustomGridViewSearchAdapter;
import belvevia.myrealket.adapter.CustomListViewAdapter;
import belvevia.myrealket.models.Category_detail;
import belvevia.myrealket.models.PrefUtils;
import belvevia.myrealket.models.Product_detail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void myAccountShowsTheResellerSavesPayoutDetailsAndBackOpensHome() {
        // These keys match the ones PrefUtils reads for the reseller details, the address and
        // paytm.
        Shop.store("resellerName", "Meera Stores", "resellerEmail", "meera@example.com", "resellerNum", "9000000001",
                "address", "4 Hill Street", "paytm", "9000000002");
        MyAccountActivity account = Robolectric.setupActivity(MyAccountActivity.class);
        assertEquals("Meera Stores", text(account.getWindow().getDecorView(), R.id.name));
        assertEquals("meera@example.com", text(account.getWindow().getDecorView(), R.id.email));
        assertEquals("9000000001", text(account.getWindow().getDecorView(), R.id.phone));
        assertEquals("4 Hill Street", text(account.getWindow().getDecorView(), R.id.address));
        // The address row is visible because an address was seeded; compare the hidden rows in the
        // next test.
        assertEquals(View.VISIBLE, account.findViewById(R.id.layoutAddress).getVisibility());
        assertEquals("9000000002", text(account.getWindow().getDecorView(), R.id.paytm));

        ((EditText) account.findViewById(R.id.accNum)).setText("123456789");
        ((EditText) account.findViewById(R.id.ifscCode)).setText("SBIN0000001");
        // Saving confirms with a toast before anything is reread.
        account.findViewById(R.id.buttonSave).performClick();
        assertEquals("Details Saved", ShadowToast.getTextOfLatestToast());

        // A fresh activity shows the values were stored, not just left in the old fields.
        MyAccountActivity again = Robolectric.setupActivity(MyAccountActivity.class);
        assertEquals("123456789", text(again.getWindow().getDecorView(), R.id.accNum));
        assertEquals("SBIN0000001", text(again.getWindow().getDecorView(), R.id.ifscCode));

        again.findViewById(R.id.back).performClick();
        // Back here starts the home screen rather than simply finishing, and passes an "id" extra
        // of "0".
        Intent home = shadowOf(again).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("0", home.getStringExtra("id"));
    }

    @Test
    public void emptyResellerValuesKeepTheirRowsHidden() {
        // With nothing seeded, every PrefUtils getter returns an empty string, and empty values
        // hide their rows as GONE.
        MyAccountActivity account = Robolectric.setupActivity(MyAccountActivity.class);
        assertEquals(View.GONE, account.findViewById(R.id.layoutName).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.layoutAddress).getVisibility());
        // The paytm view still exists and simply reads empty.
        assertEquals("", text(account.getWindow().getDecorView(), R.id.paytm));
    }

    @Test
    public void connectionDetectorFollowsTheNetworkAndShowsItsAlert() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ConnectionDetector cd = new ConnectionDetector(activity);
        // Robolectric's default connectivity state counts as connected, so both checks pass before
        // any change is made.
        assertTrue(cd.isConnectingToInternet());
        assertTrue(cd.checkInternetConenction());

        // A Wi-Fi-only tablet has no mobile network at all.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the mobile entry removed, checkInternetConenction must still report true on Wi-Fi
        // alone.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(cd.checkInternetConenction());

        // Once disconnected, both methods must report false.
        Shop.disconnect();
        assertFalse(cd.isConnectingToInternet());
        assertFalse(cd.checkInternetConenction());

        // The test only checks the title, the message and that the positive button closes the
        // dialog.
        cd.showAlertDialog(activity, "Internet Connection", "You don't have internet connection.", true);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Connection", shadowOf(alert).getTitle().toString());
        assertEquals("You don't have internet connection.", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dismissal posted by the click run before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }

    @Test
    public void storagePermissionIsAskedForUntilGranted() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Without write access the check returns false and requests all four permissions in this
        // order.
        assertFalse(Constants.verifyStoragePermissions(activity));
        assertArrayEquals(new String[] {Manifest.permission.GET_ACCOUNTS, Manifest.permission.INTERNET,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Granting only WRITE_EXTERNAL_STORAGE is enough for the check to pass.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(Constants.verifyStoragePermissions(activity));
    }

    @Test
    public void searchRowsShowPricesAndOpenTheDetailAndListRowsCarryTheCategoryId() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The second product has no mrp, which covers the case where the strike-through row is
        // hidden.
        ArrayList<Product_detail> products = new Gson().fromJson("["
                + "{\"product_id\":\"104\",\"product_name\":\"Linen Shirt\",\"category_name\":\"Topwear\",\"price\":\"12999\",\"mrp\":\"15999\"},"
                + "{\"product_id\":\"102\",\"product_name\":\"Silk Kurti\",\"category_name\":\"Ethnic Wear\",\"price\":\"2499\"}]",
                new TypeToken<ArrayList<Product_detail>>(){}.getType());
        FrameLayout parent = new FrameLayout(activity);
        CustomGridViewSearchAdapter search = new CustomGridViewSearchAdapter(activity, products, 0);
        View shirt = search.getView(0, null, parent);
        assertEquals("Linen Shirt", text(shirt, R.id.product_title));
        assertEquals("Topwear", text(shirt, R.id.brand));
        // Prices get "Rs " and thousands grouping, so "12999" becomes "Rs 12,999".
        assertEquals("Rs 12,999", text(shirt, R.id.price));
        TextView mrp = shirt.findViewById(R.id.mrp);
        assertEquals("Rs 15,999", mrp.getText().toString());
        // The MRP is struck through through its paint flag rather than through its text.
        assertTrue((mrp.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.GONE, search.getView(1, null, parent).findViewById(R.id.mrp).getVisibility());

        // Tapping addMargin stores the product id in PrefUtils and starts the detail screen with
        // "from" set to ACTIVITY_VIEW_ALL.
        shirt.findViewById(R.id.addMargin).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Constants.ACTIVITY_VIEW_ALL, detail.getIntExtra("from", 0));
        assertEquals("104", PrefUtils.getPro_ID(activity));

        ArrayList<Category_detail> categories = new Gson().fromJson("[{\"cat_id\":\"5\",\"category_name\":\"Shoes\"}]",
                new TypeToken<ArrayList<Category_detail>>(){}.getType());
        TextView row = new CustomListViewAdapter(activity, categories).getView(0, null, parent).findViewById(R.id.cat_title);
        // The row pads the name with seven leading spaces and carries cat_id as its tag.
        assertEquals("       Shoes", row.getText().toString());
        assertEquals("5", row.getTag());
    }
}
