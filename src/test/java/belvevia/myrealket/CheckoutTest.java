/*
 * Drives the checkout screens under Robolectric against the local ShopServer, from shipping
 * details through the choice of payment mode to the thank-you screen or the card gateway. Before
 * each test, a buyer profile, a user with id 7 and a two-item cart are written to the default
 * SharedPreferences, and the activities read them on setup. Payment tests post to the server, then
 * poll the main looper through Shop.waitFor until an activity is started, and read the server's
 * settled list to check what was posted. The server sits in a static field, so settled keeps
 * growing across tests; each test therefore compares against the size it had beforehand or reads
 * the last entry.
 */
package belvevia.myrealket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import belvevia.myrealket.Dialog.CustomDialog;
import belvevia.myrealket.ccavenuenonseamless.WebViewActivity;
import belvevia.myrealket.models.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * This is the same instance in every test of the run, since Shop.start creates the server only
     * once, and its settled list is never cleared.
     */
    ShopServer shop;

    @Before
    public void storeBuyerAndCart() throws Exception {
        shop = Shop.start();
        // Cart prices 1000.25 and 1500.50 at quantity 1 sum to 2500.75. That raw total is what
        // later tests expect in the posted form, the gateway amount and the margin popup, and the
        // payment screen shows it rounded as "Rs. 2,501".
        Shop.store("fname", "Asha", "mnumber", "9876543210", "address", "12 Lake Road", "zip", "560001",
                "email", "asha@example.com",
                "user", "{\"user\":[{\"user_id\":\"7\"}]}",
                "cart", "{\"cartListArrayList\":["
                        + "{\"productId\":\"101\",\"productName\":\"Cotton Kurti\",\"quantity\":\"1\",\"productPrice\":\"1000.25\"},"
                        + "{\"productId\":\"102\",\"productName\":\"Silk Kurti\",\"quantity\":\"1\",\"productPrice\":\"1500.50\"}]}");
    }

    @Test
    public void shippingPrefillsSavesAndOpensPaymentAndBackCloses() {
        // setupActivity runs create, start and resume, so the fields are already filled from the
        // stored keys fname, mnumber, address, zip and email.
        ShippingActivity shipping = Robolectric.setupActivity(ShippingActivity.class);
        assertEquals("Asha", ((EditText) shipping.findViewById(R.id.name2)).getText().toString());
        assertEquals("9876543210", ((EditText) shipping.findViewById(R.id.phoneno2)).getText().toString());
        assertEquals("12 Lake Road", ((EditText) shipping.findViewById(R.id.address2)).getText().toString());
        assertEquals("560001", ((EditText) shipping.findViewById(R.id.zip2)).getText().toString());
        assertEquals("asha@example.com", ((EditText) shipping.findViewById(R.id.email)).getText().toString());

        ((EditText) shipping.findViewById(R.id.name2)).setText("Ravi");
        // Clicking order saves the form, including the edited name, under the shipping keys read
        // back through the PrefUtils getters below, then starts payment and finishes this screen.
        shipping.findViewById(R.id.order).performClick();
        assertEquals("Ravi", PrefUtils.getshfname(shipping));
        assertEquals("9876543210", PrefUtils.getshmnumber(shipping));
        assertEquals("12 Lake Road", PrefUtils.getshaddress(shipping));
        assertEquals("560001", PrefUtils.getshzip(shipping));
        assertEquals(PaymentActivity.class.getName(), shadowOf(shipping).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shipping.isFinishing());

        // A fresh activity is needed because the first one is already finishing.
        ShippingActivity another = Robolectric.setupActivity(ShippingActivity.class);
        another.findViewById(R.id.back).performClick();
        assertTrue(another.isFinishing());
    }

    @Test
    public void paymentShowsTotalRefusesWithoutModeOrNetworkAndBackOpensShipping() {
        // The count is taken first so the no-network case can show that nothing was settled on the
        // server.
        int settled = shop.settled.size();
        PaymentActivity payment = Robolectric.setupActivity(PaymentActivity.class);
        // 2500.75 is shown rounded to whole rupees with a thousands separator.
        assertEquals("Rs. 2,501", ((TextView) payment.findViewById(R.id.total2)).getText().toString());
        ListView modes = payment.findViewById(R.id.list);
        assertEquals("Credit / Debit / Net Banking", modes.getAdapter().getItem(0));
        assertEquals("Cash on Delivery", modes.getAdapter().getItem(1));

        // With no mode chosen, the click only shows a toast and posts nothing.
        payment.findViewById(R.id.pay).performClick();
        assertEquals("Choose the payment mode",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());

        // Position and id 1 select cash on delivery.
        modes.performItemClick(null, 1, 1);
        // Marks both mobile and Wi-Fi as disconnected, so the pay click below shows the
        // no-internet alert.
        Shop.disconnect();
        payment.findViewById(R.id.pay).performClick();
        assertEquals("You don't have internet connection.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The count is unchanged, so no order reached the server.
        assertEquals(settled, shop.settled.size());

        payment.findViewById(R.id.back).performClick();
        // Back leads to the shipping screen through a new started intent.
        assertEquals(ShippingActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens payment, selects the mode by list position (0 is card, 1 is cash on delivery) and
     * clicks pay. The server's answer arrives on another thread, so callers must still wait with
     * Shop.waitFor.
     */
    private PaymentActivity payWith(int mode) {
        PaymentActivity payment = Robolectric.setupActivity(PaymentActivity.class);
        ((ListView) payment.findViewById(R.id.list)).performItemClick(null, mode, mode);
        payment.findViewById(R.id.pay).performClick();
        return payment;
    }

    @Test
    public void cashOnDeliveryPostsTheOrderAndOpensThankYou() throws Exception {
        // This is the shipping first name that the delivery block of the order is built from.
        Shop.store("shfname", "Ravi");
        final PaymentActivity payment = payWith(1);
        // Polls the main looper, up to 400 rounds with 25 ms pauses, until the app has started an
        // activity after the server's answers.
        Shop.waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        assertEquals(ThankYouActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());

        // The last settled entry is the form posted to order.php plus cod and oid, and the server
        // gives cash on delivery oid "0". total holds the raw 2500.75, while billing_array holds
        // the rounded display text as ta.
        Map<String, String> order = shop.settled.get(shop.settled.size() - 1);
        assertEquals("7", order.get("user_id"));
        assertEquals("2500.75", order.get("total"));
        assertEquals("0", order.get("oid"));
        assertTrue(order.get("billing_array").contains("\"bfn\":\"Asha\""));
        assertTrue(order.get("billing_array").contains("\"ta\":\"Rs. 2,501\""));
        assertTrue(order.get("delivery_array").contains("\"dfn\":\"Ravi\""));
        assertTrue(order.get("order_info").contains("\"pid\":\"102\""));

        // A separate launch that checks only the screen's title.
        ThankYouActivity thanks = Robolectric.setupActivity(ThankYouActivity.class);
        assertEquals("THANK YOU", ((TextView) thanks.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void cardStoresTheOrderIdAndOpensTheGatewayWithTheAmount() throws Exception {
        // In card mode, the server hands out the next number from 1001 upward as oid, never "0".
        final PaymentActivity payment = payWith(0);
        Shop.waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent next = shadowOf(payment).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The amount is passed unrounded.
        assertEquals("2500.75", next.getStringExtra("amount"));
        String oid = shop.settled.get(shop.settled.size() - 1).get("oid");
        assertFalse("0".equals(oid));
        // The id the server returned is kept in prefs, so it matches the settled entry.
        assertEquals(oid, PrefUtils.getOrder_ID(payment));

        // Built with the started intent so the activity receives the amount extra.
        WebViewActivity gateway = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        String url = shadowOf(findWebView(gateway)).getLastLoadedUrl();
        // The message argument prints the URL on failure, and the amount must be the last query
        // parameter.
        assertTrue(url, url.contains("order_id=" + oid) && url.endsWith("amount=2500.75"));
    }

    @Test
    public void anAnswerWithoutOrderIdLeavesPaymentOpen() throws Exception {
        final int settled = shop.settled.size();
        // Static flag read by the server subclass in Shop: the server still settles the order but
        // removes oid from its reply.
        Shop.withoutOrderId = true;
        try {
            final PaymentActivity payment = payWith(0);
            // Waits both for the settled order and for the latest dialog to stop showing, so the
            // reply has been handled before the check that no activity was started.
            Shop.waitFor(() -> shop.settled.size() > settled && !ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(payment).getNextStartedActivity());
        } finally {
            // Reset in finally because the flag is static and would otherwise strip oid in every
            // later test of the same run.
            Shop.withoutOrderId = false;
        }
    }

    /**
     * The activity's content view holds the WebView as its first child, and the cast fails if the
     * layout puts something else there.
     */
    private static WebView findWebView(WebViewActivity gateway) {
        return (WebView) ((android.view.ViewGroup) gateway.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void marginPopupGivesFinalPricesAndAddFillsTheResellerRow() {
        // The margin popup opens by itself when payment is set up, so the latest dialog is that
        // popup.
        PaymentActivity payment = Robolectric.setupActivity(PaymentActivity.class);
        CustomDialog popup = (CustomDialog) ShadowDialog.getLatestDialog();
        TextView finalPrice = popup.findViewById(R.id.editTextfinalPrice);
        assertEquals("Rs. 2500.75", ((TextView) popup.findViewById(R.id.editTextDefPrice)).getText().toString());
        assertEquals("Add", ((TextView) popup.findViewById(R.id.share)).getText().toString());

        ((EditText) popup.findViewById(R.id.editTextMargin)).setText(".");
        ((RadioGroup) popup.findViewById(R.id.radioGrp)).check(R.id.radio2);
        // "." cannot be read as a number, so with radio2 the price stays at 2500.75.
        assertEquals("Rs. 2500.75", finalPrice.getText().toString());
        ((RadioGroup) popup.findViewById(R.id.radioGrp)).check(R.id.radio1);

        ((EditText) popup.findViewById(R.id.editTextMargin)).setText("10");
        // radio1 adds a percentage: 10% of 2500.75 is 250.075, giving 2750.825. substring(4) drops
        // the "Rs. " prefix, and the delta allows for rounding in the shown text.
        assertEquals(2750.825, Double.parseDouble(finalPrice.getText().toString().substring(4)), 0.01);
        ((RadioGroup) popup.findViewById(R.id.radioGrp)).check(R.id.radio3);
        // radio3 adds no margin.
        assertEquals("Rs. 2500.75", finalPrice.getText().toString());
        ((RadioGroup) popup.findViewById(R.id.radioGrp)).check(R.id.radio2);
        // radio2 adds a fixed amount: 2500.75 + 10 = 2510.75.
        assertEquals("Rs. 2510.75", finalPrice.getText().toString());

        // Add closes the popup and copies the margin and final price into the reseller row; the
        // margin is shown as "Rs. 10" without decimals.
        popup.findViewById(R.id.share).performClick();
        assertFalse(popup.isShowing());
        assertEquals(View.VISIBLE, payment.findViewById(R.id.layoutReseller).getVisibility());
        assertEquals("Rs. 10", ((TextView) payment.findViewById(R.id.marginAmt)).getText().toString());
        assertEquals("Rs. 2510.75", ((TextView) payment.findViewById(R.id.billAmt)).getText().toString());
    }

    @Test
    public void addBeforeAnyMarginBillsThePriceAndCancelCloses() {
        PaymentActivity payment = Robolectric.setupActivity(PaymentActivity.class);
        CustomDialog popup = (CustomDialog) ShadowDialog.getLatestDialog();
        // With the margin field empty, the bill is the plain price.
        popup.findViewById(R.id.share).performClick();
        assertEquals("Rs. 2500.75", ((TextView) payment.findViewById(R.id.billAmt)).getText().toString());

        // A second payment screen brings its own popup, which is now the latest dialog, for the
        // cancel check.
        Robolectric.setupActivity(PaymentActivity.class);
        CustomDialog another = (CustomDialog) ShadowDialog.getLatestDialog();
        another.findViewById(R.id.cancel).performClick();
        assertFalse(another.isShowing());
    }
}
