/*
 * Final checkout step: it totals the cart, lets the user pick a payment mode and submits the order
 * in two chained server requests. onCreate reads the user id and cart from PrefUtils, sums item
 * prices into cartTotal, fills the two-row mode list and opens the margin dialog. Tapping pay
 * needs a chosen mode and a connection, then builds billing, shipping and item JSON arrays in
 * fields that sendOrder sends. A status of "1" from sendOrder starts sendPaymentMode, whose oid
 * reply leads either to ThankYouActivity or to WebViewActivity with the amount.
 */
package belvevia.myrealket;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import belvevia.myrealket.Dialog.CustomDialog;
import belvevia.myrealket.Interface.RetrofitInterface;
import belvevia.myrealket.NetworkChecking.ConnectionDetector;
import belvevia.myrealket.adapter.SingleListAdapter;
import belvevia.myrealket.ccavenuenonseamless.WebViewActivity;
import belvevia.myrealket.models.PrefUtils;
import belvevia.myrealket.models.User_detail;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class PaymentActivity extends AppCompatActivity {
    TextView total2;
    /**
     * Read once in onCreate and reused by the pay handler to build the item array, so the items
     * sent are those present when the screen opened.
     */
    private CartListArray myCartListArray;
    private Toolbar toolbar;
    private TextView step;
    private ImageView back;
    JSONObject jObj;
    private List<String> data;
    SingleListAdapter adapter;
    TextView pay;
    /**
     * status is written by both response callbacks. case_ID holds the tapped list position as
     * text, and oid holds the order id from the second reply.
     */
    String status, case_ID, oid;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    String user_ID;
    ProgressDialog loading;
    String pric;
    /**
     * Sum of item prices, built once in onCreate. It is later sent as the order total, passed as
     * the WebView amount and used as the dialog value.
     */
    double cartTotal = 0;
    /**
     * Items, billing and shipping arrays. They are rebuilt on every pay tap and read by sendOrder,
     * so they exist only after the pay handler's build step.
     */
    JSONArray jsonArray;
    JSONArray jsonArraybil;
    JSONArray jsonArraysbil;
    ListView lvMain;

    private RelativeLayout mLinearLayoutReseller,
            mLinearLayoutBillAmt;
    private TextView mTextViewAddedMargin,
            mTextViewBillAmt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //    UIreference==================================
        UIReferences();
        //    Listeners================================
        UIEventListeners();

        // Takes the first stored user detail. An empty list makes get(0) throw
        // IndexOutOfBoundsException, and onCreate stops there.
        ArrayList<User_detail> users = PrefUtils.getUser(this).getUser();
        user_ID = users.get(0).getUser_id();

        //        Total price=============================
        myCartListArray = PrefUtils.getCartList(this);
        // Each item's price string is parsed and added to cartTotal; for example, "1000.50" and
        // "1500.25" give 2500.75. A price that Double.parseDouble cannot read throws
        // NumberFormatException.
        CartListArray mycart = PrefUtils.getCartList(this);
        int size = mycart.getCartListArrayList().size();

        for (int i = 0; i < size; i++) {
            pric = mycart.getCartListArrayList().get(i).getProductPrice();
            double itemPrice = Double.parseDouble(pric);
            cartTotal = cartTotal + itemPrice;
        }
        // The pattern has no fraction digits, so the total is rounded half-even and grouped:
        // 2500.75 shows as "Rs. 2,501". cartTotal itself keeps the fraction.
        NumberFormat nf2 = new DecimalFormat("#,###,###");
        String totalPrice = nf2.format(cartTotal);
        total2.setText("Rs. "+totalPrice);

        // "11" means no payment mode chosen yet
        case_ID = "11";

        // The list order fixes the position codes: fillData adds card/net banking first, so
        // tapping it sets case_ID to "0" and Cash on Delivery sets "1".
        data = new ArrayList<String>();
        fillData();
        adapter = new SingleListAdapter(this, data);
        lvMain.setAdapter(adapter);

        // The popup receives the raw cartTotal as its value.
        createMarginPopUp();
    }

    /**
     * Add the reference UI components
     *
     */
    private void UIReferences(){
        // One dialog is shared by both requests. setCancelable(false) keeps the back key from
        // dismissing it while a request runs.
        loading = new ProgressDialog(this,R.style.MyTheme);
        loading.setCancelable(false);

        ((TextView) toolbar.findViewById(R.id.title)).setText("PAYMENT");
        step = toolbar.findViewById(R.id.step);
        step.setText("Step 3/3");
        back = toolbar.findViewById(R.id.back);

        total2 = (TextView) findViewById(R.id.total2);
        lvMain = (ListView) findViewById(R.id.list);
        pay = (TextView) findViewById(R.id.pay);

        mLinearLayoutReseller = findViewById(R.id.layoutReseller);
        mLinearLayoutBillAmt = findViewById(R.id.layoutBillAmt);

        mTextViewAddedMargin = findViewById(R.id.marginAmt);
        mTextViewBillAmt = findViewById(R.id.billAmt);
    }

    /**
     * Set listeners to UI components
     *
     */
    private void UIEventListeners(){

        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                // Only the position is kept, e.g. position 1 becomes "1". This string is what
                // sendPaymentMode sends as the mode.
                case_ID = "" + position;
            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is built or sent until a row is tapped, since case_ID starts at the
                // sentinel.
                if (case_ID.equalsIgnoreCase("11")) {
                    CustomToast("Choose the payment mode");

                } else {
                    cd = new ConnectionDetector(PaymentActivity.this);
                    isInternetPresent = cd.isConnectingToInternet();

                    if (isInternetPresent) {

//                        Order_billingAddress=================
                        String bfn = PrefUtils.getfname(PaymentActivity.this);
                        String bln = PrefUtils.getlname(PaymentActivity.this);
                        String bpn = PrefUtils.getmnumber(PaymentActivity.this);
                        String ba = PrefUtils.getaddress(PaymentActivity.this);
                        String bpc = PrefUtils.getzip(PaymentActivity.this);
                        String bc = PrefUtils.getcity(PaymentActivity.this);
                        String bco = PrefUtils.getCountry(PaymentActivity.this);
                        String beid = PrefUtils.getemail(PaymentActivity.this);
                        jsonArraybil = new JSONArray();
                        // Each value is prefixed with "", so a null preference is sent as the text
                        // "null" instead of the key being dropped.
                        JSONObject json_data = new JSONObject();
                        try {
                            json_data.put("bfn", "" + bfn);
                            json_data.put("bln", "" + bln);
                            json_data.put("bpn", "" + bpn);
                            json_data.put("ba", "" + ba);
                            json_data.put("bpc", "" + bpc);
                            json_data.put("bc", "" + bc);
                            json_data.put("bco", "" + bco);
                            // "ta" carries the displayed text, including "Rs. " and grouping
                            // commas, e.g. "Rs. 2,501"; the numeric cartTotal is sent separately.
                            json_data.put("ta", total2.getText().toString());
                            json_data.put("beid", "" + beid);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        jsonArraybil.put(json_data);


//                        Order_shippingAddress=================
                        String dfn = PrefUtils.getshfname(PaymentActivity.this);
                        String dln = PrefUtils.getshlname(PaymentActivity.this);
                        String dpn = PrefUtils.getshmnumber(PaymentActivity.this);
                        String da = PrefUtils.getshaddress(PaymentActivity.this);
                        String dpc = PrefUtils.getshzip(PaymentActivity.this);
                        String dc = PrefUtils.getshcity(PaymentActivity.this);
                        String dco = PrefUtils.getshCountry(PaymentActivity.this);
                        jsonArraysbil = new JSONArray();
                        JSONObject json_data1 = new JSONObject();
                        try {
                            json_data1.put("dfn", "" + dfn);
                            json_data1.put("dln", "" + dln);
                            json_data1.put("dpno", "" + dpn);
                            json_data1.put("da", "" + da);
                            json_data1.put("dpc", "" + dpc);
                            json_data1.put("dc", "" + dc);
                            json_data1.put("dco", "" + dco);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        jsonArraysbil.put(json_data1);

                        // Rebuilt from scratch on each tap, so repeated taps never append
                        // duplicate items. Items go one object per cart entry, in cart order; if a
                        // getter returns null, put removes that key.
                        jsonArray = new JSONArray();

                        for (int i = 0; i < myCartListArray.getCartListArrayList().size(); i++) {
                            JSONObject json_data3 = new JSONObject();
                            try {
                                json_data3.put("pid", myCartListArray.getCartListArrayList().get(i).getProductId());
                                json_data3.put("pn", myCartListArray.getCartListArrayList().get(i).getProductName());
                                json_data3.put("qt", myCartListArray.getCartListArrayList().get(i).getQuantity());
                                json_data3.put("pr", myCartListArray.getCartListArrayList().get(i).getProductPrice());
                                json_data3.put("img", myCartListArray.getCartListArrayList().get(i).getProductImage());
                                json_data3.put("psize", myCartListArray.getCartListArrayList().get(i).getProductsize());
                                json_data3.put("pcolor", myCartListArray.getCartListArrayList().get(i).getProdColor());
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            jsonArray.put(json_data3);
                        }

//                     ============================================
                        placeOrder();

                    } else {

                        cd.showAlertDialog(PaymentActivity.this, "Internet Connection", "You don't have internet connection.", true);
                    }
                }
            }
        });

        // Event listener on back button
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
private void placeOrder(){
    // Called only from the pay handler after its own check. A connection lost in between shows the
    // same alert instead of sending.
    cd = new ConnectionDetector(PaymentActivity.this);
    isInternetPresent = cd.isConnectingToInternet();

    if (isInternetPresent) {

        sendOrder();

    } else {

        cd.showAlertDialog(PaymentActivity.this, "Internet Connection","You don't have internet connection.", true);
    }
}

    @Override
    public void onBackPressed() {
        // Explicitly reopens ShippingActivity, since that screen finishes itself when moving here.
        // finish() then drops this activity from the stack.
        startActivity(new Intent(this,ShippingActivity.class));
        finish();
    }

    // add payment mode options into the list
    void fillData() {
        data.add("Credit / Debit / Net Banking");
        data.add("Cash on Delivery");
    }

    /**
     * Second request: sends the chosen mode for this user. It acts only when the status is "1" and
     * an oid came back.
     */
    private void sendPaymentMode() {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(RetrofitInterface.url).build();

        try {
            // If show() throws, the exception is ignored and the request still goes out.
            loading.show();
        } catch (Exception ex) {
        }

        RetrofitInterface retrofitInterface = restAdapter.create(RetrofitInterface.class);
        retrofitInterface.Get_order_cas(user_ID, case_ID, "go",new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                // The cast requires the body to be a TypedByteArray. Its bytes are decoded with
                // the platform default charset.
                String jsonStr = new String(((TypedByteArray) result.getBody()).getBytes());

                jObj = null;
                // oid is cleared first, so a reply that fails to parse or lacks a key leaves it
                // null and nothing opens. Because getString throws on a missing "status", the oid
                // read is skipped in that case.
                oid = null;
                try {
                    jObj = new JSONObject(jsonStr);

                    status = jObj.getString("status");
                    oid = jObj.getString("oid");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Example: {"status":"1","oid":"57"} stores "57" as the order id and opens
                // WebViewActivity with amount set to cartTotal as text, e.g. "2500.75". With
                // "oid":"0", ThankYouActivity opens instead.
                if ("1".equals(status) && oid != null) {
                    // An order id of "0" means no online payment is needed
                    if (oid.equalsIgnoreCase("0")){
                        CustomToast("Your order confirm.");

                         Intent i=new Intent(PaymentActivity.this,ThankYouActivity.class);
                         startActivity(i);

                    }else {
                        PrefUtils.setOrder_ID(oid,PaymentActivity.this);
                        Intent i=new Intent(PaymentActivity.this,WebViewActivity.class);
                        i.putExtra("amount", ""+cartTotal);
                        startActivity(i);

                    }
                }

                // The dialog is dismissed for every parsed outcome, including when no screen
                // opens. This activity is not finished, so it stays below any screen started here.
                loading.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network or HTTP error only the dialog is closed. No message is shown, and
                // the user can tap pay again.
                loading.dismiss();

            }
        });
    }


    /**
     * First request: submits billing, shipping, items and the total. Only a status of "1" triggers
     * sendPaymentMode.
     */
    private void sendOrder() {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(RetrofitInterface.url).build();

        try {
            loading.show();
        } catch (Exception ex) {
        }

        RetrofitInterface retrofitInterface = restAdapter.create(RetrofitInterface.class);
        // The total is sent as Double.toString(cartTotal), e.g. "2500.75".
        retrofitInterface.Get_aprove_order(user_ID, jsonArraybil, jsonArraysbil, jsonArray, ""+cartTotal, "go",new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                String jsonStr = new String(((TypedByteArray) result.getBody()).getBytes());
                JSONObject jObj = null;
                // status is reset so that a failed parse is never mistaken for an earlier "1".
                status = null;
                try {
                    jObj = new JSONObject(jsonStr);

                    status = jObj.getString("status");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The dialog is dismissed before sendPaymentMode, which shows it again for the
                // second request.
                loading.dismiss();
                if ("1".equals(status)) {
                    sendPaymentMode();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                loading.dismiss();

            }
        });

    }

    /**
     * Method to show popup with the reseller's margin
     *
     */
    private void createMarginPopUp()
    {
        // cartTotal is converted to float and then to text, e.g. 1500.0 gives "1500.0".
        float margin = Float.parseFloat(String.valueOf(cartTotal));

        CustomDialog customDialog = new CustomDialog(PaymentActivity.this, ""+margin);

        // custom dialog
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        customDialog.show();
        // setLayout is applied after show(), so the full-width, content-height size is set on the
        // displayed window.
        customDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void shareProductIntent(String margin, String billAmt)
    {
        // Public, so code holding this activity can report a margin and bill amount. Only the bill
        // gets the "Rs. " prefix: ("200", "1700") shows "200" and "Rs. 1700". cartTotal and the
        // values sent are left unchanged.
        mLinearLayoutReseller.setVisibility(View.VISIBLE);

        mTextViewAddedMargin.setText(margin);
        mTextViewBillAmt.setText("Rs. "+billAmt);

    }

    protected void CustomToast(String txt){
        // Builds a toast from the toast_custom layout with the launcher icon and the message,
        // centred vertically. It is used for the mode prompt and the order confirmation.
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.toast_layout_root));
        ImageView image = (ImageView) layout.findViewById(R.id.image);
        image.setImageResource(R.mipmap.ic_launcher);
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(txt);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
