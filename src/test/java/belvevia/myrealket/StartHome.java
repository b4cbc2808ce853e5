/*
 * Resolves the app's launcher activity from the package manager, builds it with the launch intent
 * and waits for the home grids to fill from the ShopServer. It then prints the screen title, the
 * category and product cells that are laid out, and the toolbar menu titles to standard output. It
 * has no assertions, so it fails only when a step throws or Shop.waitFor times out.
 */
package belvevia.myrealket;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not part of the default test run: opens the app's launcher activity under
 * Robolectric against the shop server stand-in and prints what its screen shows.
 * mvn -B -q test -Dtest=StartHome
 */
@RunWith(RobolectricTestRunner.class)
public class StartHome {

    @Test
    public void start() throws Exception {
        System.out.println("Shop server stand-in at " + Shop.start().url());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity, and the
        // view ids used below expect the home layout.
        Activity home = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        Shop.waitForGrids(home);
        RecyclerView categories = home.findViewById(R.id.categoryGrid);
        RecyclerView products = home.findViewById(R.id.productGrid);

        System.out.println("== " + home.getClass().getSimpleName() + ": "
                + ((TextView) home.findViewById(R.id.title)).getText() + " ==");
        System.out.println("Categories:");
        // getChildCount counts only the cells laid out in the 1080 by 1920 area, so items beyond
        // it are not printed.
        for (int i = 0; i < categories.getChildCount(); i++) {
            System.out.println("  " + ((TextView) categories.getChildAt(i).findViewById(R.id.textViewCatName)).getText());
        }
        System.out.println("Products:");
        for (int i = 0; i < products.getChildCount(); i++) {
            View cell = products.getChildAt(i);
            TextView mrp = cell.findViewById(R.id.mrp);
            // The MRP is appended only when the cell shows it.
            System.out.println("  " + ((TextView) cell.findViewById(R.id.product_title)).getText() + " ("
                    + ((TextView) cell.findViewById(R.id.brand)).getText() + ") "
                    + ((TextView) cell.findViewById(R.id.price)).getText()
                    + (mrp.getVisibility() == View.VISIBLE ? ", MRP " + mrp.getText() : ""));
        }
        // The menu items are those held by the Toolbar once the activity is set up.
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
    }
}
