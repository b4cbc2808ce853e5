package belvevia.myrealket;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

/**
 * Test helpers: the shop server stand-in, started once and set as RetrofitInterface.url; the
 * stored input (profile, user, cart) that sign-in and the cart screen would leave; the main looper
 * run until a shop answer has arrived.
 */
class Shop {
    static ShopServer server;
    /** When set, the shop answers with no order id, as a faulty shop might. */
    static boolean withoutOrderId;

    static ShopServer start() throws Exception {
        if (server == null) {
            server = new ShopServer(new File("stubs/catalogue.json"), 0) {
                @Override
                protected JsonObject answer(String path, Map<String, String> form) {
                    JsonObject answer = super.answer(path, form);
                    if (withoutOrderId && answer != null) {
                        answer.remove("oid");
                    }
                    return answer;
                }
            };
            System.setProperty("myrealket.url", server.url());
        }
        return server;
    }

    static void store(String... keysAndValues) {
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("no answer from the shop server");
    }

    static void disconnect() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for the home screen's two grids to be filled from the shop server, then lays them out. */
    static void waitForGrids(Activity home) throws Exception {
        final RecyclerView categories = home.findViewById(R.id.categoryGrid);
        final RecyclerView products = home.findViewById(R.id.productGrid);
        waitFor(() -> categories.getAdapter() != null && products.getAdapter() != null);
        layOut(categories);
        layOut(products);
    }

    private static void layOut(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
