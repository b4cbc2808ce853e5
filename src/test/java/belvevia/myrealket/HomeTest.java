/*
 * Checks the home screen, subcategories, product detail with share and margin, and search, all fed
 * by the ShopServer from stubs/catalogue.json. Screens load over HTTP on another thread, so tests
 * poll the main looper with Shop.waitFor until an adapter is set or a view changes. openHome also
 * lays out the RecyclerViews so that view holders exist to inspect and click. Taps store the
 * chosen product or category in prefs through PrefUtils before the next activity starts, and the
 * tests check both the stored value and the started intent.
 */
package belvevia.myrealket;

import static org.junit.Assert.assertEquals;
import static belvevia.myrealket.Shop.text;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import belvevia.myrealket.Dialog.CustomDialog;
import belvevia.myrealket.Dialog.CustomDialogShare;
import belvevia.myrealket.Singleton.Constants;
import belvevia.myrealket.models.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void startShop() throws Exception {
        // Creates the server only on the first call; later calls reuse it.
        Shop.start();
    }

    /**
     * Without the layout step in waitForGrids, findViewHolderForAdapterPosition would find no
     * holders and return null.
     */
    private NavigationActivity openHome() throws Exception {
        NavigationActivity home = Robolectric.setupActivity(NavigationActivity.class);
        Shop.waitForGrids(home);
        return home;
    }

    @Test
    public void homeShowsCategoriesAndProductsAndATapOpensSubcategories() throws Exception {
        NavigationActivity home = openHome();
        RecyclerView categories = home.findViewById(R.id.categoryGrid);
        // There are three categories, and position 1 shows as Men.
        assertEquals(3, categories.getAdapter().getItemCount());
        View men = categories.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Men", text(men, R.id.textViewCatName));

        RecyclerView products = home.findViewById(R.id.productGrid);
        assertEquals(4, products.getAdapter().getItemCount());
        View shirt = products.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Linen Shirt", text(shirt, R.id.product_title));
        // Grid prices use "Rs" with a thousands separator, unlike the detail screen's "Rs. 1299".
        assertEquals("Rs 12,999", text(shirt, R.id.price));
        assertEquals("Rs 15,999", text(shirt, R.id.mrp));
        // The product at position 1 hides its MRP line.
        assertEquals(View.GONE, products.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mrp).getVisibility());

        men.performClick();
        // The category position is stored as a string before the subcategory screen starts.
        assertEquals("1", PrefUtils.getcategory_Data(home).getCategoryPosition());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SubCategoryActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started intent so it gets the same extras.
        SubCategoryActivity sub = Robolectric.buildActivity(SubCategoryActivity.class, next).setup().get();
        ListView subcategories = sub.findViewById(R.id.subCategoryList);
        assertEquals(1, subcategories.getCount());
        // The row text starts with six spaces.
        assertEquals("      Topwear", text(subcategories.getAdapter().getView(0, null, subcategories), R.id.categoryName));
        // Selecting the subcategory fills the child grid with its two children.
        subcategories.performItemClick(null, 0, 0);
        GridView children = sub.findViewById(R.id.childGrid);
        assertEquals(2, children.getCount());
        assertEquals("T-Shirts", text(children.getAdapter().getView(1, null, children), R.id.categoryName));
    }

    @Test
    public void productTapMenuEntriesAndDetailWithShareAndMargin() throws Exception {
        NavigationActivity home = openHome();
        RecyclerView products = home.findViewById(R.id.productGrid);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // "from" tells the detail screen it was opened from navigation; 0 is the fallback when the
        // extra is missing.
        assertEquals(Constants.ACTIVITY_NAVIGATION, next.getIntExtra("from", 0));
        assertEquals("101", PrefUtils.getPro_ID(home));

        // clickMenuItem passes an item with that id to the activity's options-item handler.
        shadowOf(home).clickMenuItem(R.id.myAccount);
        assertEquals(MyAccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.search);
        assertEquals(SearchProdActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        final ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
        // The share button becomes visible once productdetail.php has answered with the product.
        Shop.waitFor(() -> detail.findViewById(R.id.share).getVisibility() == View.VISIBLE);
        assertEquals("Cotton Kurti", text(detail.getWindow().getDecorView(), R.id.productName));
        assertEquals("Rs. 1299", text(detail.getWindow().getDecorView(), R.id.productPrice));

        detail.findViewById(R.id.share).performClick();
        CustomDialogShare share = (CustomDialogShare) ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share).performClick();
        // The shared text is the name followed by the price.
        assertEquals("Cotton Kurti Rs. 1299", sharedText(detail));

        share.findViewById(R.id.addMargin).performClick();
        CustomDialog margin = (CustomDialog) ShadowDialog.getLatestDialog();
        // The margin popup starts from the detail price.
        assertEquals("Rs. 1299", text(margin.getWindow().getDecorView(), R.id.editTextDefPrice));
        ((EditText) margin.findViewById(R.id.editTextMargin)).setText("10");
        margin.findViewById(R.id.share).performClick();
        // With no radio button touched, the margin is a percentage: 10% of 1299 is 129.9, giving
        // 1428.9.
        assertEquals("Cotton Kurti Rs. 1428.9", sharedText(detail));
    }

    /**
     * The app shares through a chooser, and the ACTION_SEND intent inside it carries the text.
     */
    private static String sharedText(ProductDetailActivity detail) {
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void unknownProductShowsNothing() throws Exception {
        // No catalogue product has id 999, so productdetail.php answers status "0" with no data.
        Shop.store("pro_id", "999");
        ProductDetailActivity detail = Robolectric.setupActivity(ProductDetailActivity.class);
        // There is nothing that becomes visible to poll for, so the test waits a fixed second for
        // the reply and then runs the pending main-looper tasks.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.productName));
        // Share stays hidden when no product has loaded.
        assertEquals(View.GONE, detail.findViewById(R.id.share).getVisibility());
    }

    private GridView search(SearchProdActivity screen, String keyword) throws Exception {
        final GridView results = screen.findViewById(R.id.productGrid);
        // Clearing the adapter first lets waitFor notice the adapter set by this search rather
        // than one from an earlier search.
        results.setAdapter(null);
        ((EditText) screen.findViewById(R.id.keyword)).setText(keyword);
        screen.findViewById(R.id.search).performClick();
        Shop.waitFor(() -> results.getAdapter() != null);
        return results;
    }

    @Test
    public void searchShowsTheMatchingProductsAndATapOpensTheDetail() throws Exception {
        SearchProdActivity screen = Robolectric.setupActivity(SearchProdActivity.class);
        GridView results = search(screen, "kurti");
        // The server matches names case-insensitively, so "kurti" finds both kurtis.
        assertEquals(2, results.getCount());
        View silk = results.getAdapter().getView(1, null, results);
        assertEquals("Silk Kurti", text(silk, R.id.product_title));
        // Tapping the share image stores pro_id 102 and opens the detail screen.
        silk.findViewById(R.id.shareImage).performClick();
        assertEquals("102", PrefUtils.getPro_ID(screen));
        assertEquals(ProductDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A search with no match still sets an adapter, with zero items.
        assertEquals(0, search(screen, "watch").getCount());
        // The detail start from the earlier tap was already consumed by getNextStartedActivity, so
        // null means the empty search started nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
