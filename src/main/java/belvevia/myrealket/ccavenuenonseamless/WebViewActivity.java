package belvevia.myrealket.ccavenuenonseamless;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import belvevia.myrealket.models.PrefUtils;

/**
 * Card and net banking: a WebView that opens the payment gateway's page for the order id stored
 * by PaymentActivity and the "amount" extra. The gateway is a billing service, not rebuilt here:
 * this stand-in only opens its page, and nothing on this machine answers it.
 */
public class WebViewActivity extends AppCompatActivity {
    static final String GATEWAY_URL = "https://payment.example/transaction";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(GATEWAY_URL + "?order_id=" + PrefUtils.getOrder_ID(this)
                + "&amount=" + getIntent().getStringExtra("amount"));
    }
}
