/*
 * Second checkout step: it prefills a shipping form from saved billing values and stores the
 * edited values as shipping details. UIReferences reads the billing name, phone, address, zip and
 * email from PrefUtils and places them in the form, and UIEventListeners wires back and order.
 * Tapping order saves name, phone, address and zip through the shipping setters, then opens
 * PaymentActivity and finishes this screen.
 */
package belvevia.myrealket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import belvevia.myrealket.models.PrefUtils;

public class ShippingActivity extends AppCompatActivity {
    EditText Country2;
    EditText city2;
    EditText address2;
    EditText zip2;
    EditText email2;
    EditText name2;
    EditText secondname2;
    EditText phoneno2;
    LinearLayout eml;
    TextView pag_title;
    TextView order;
    String email;
    Toolbar toolbar;
    String fname, faddress, fmname, fmnumber,fzip,fcity,fCountry;
    ImageView back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Keeps the soft keyboard hidden when the screen opens, even though the form has editable
        // fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Setting Up UI references============================
        UIReferences();

        //Event Listeners for arrow=====================================
        UIEventListeners();



    }
    private void UIReferences(){

        ((TextView) toolbar.findViewById(R.id.title)).setText("SHIPPING");
        ((TextView) toolbar.findViewById(R.id.step)).setText("Step 2/3");
        // back must be found here before UIEventListeners attaches its listener, which is why
        // onCreate calls UIReferences first.
        back = (ImageView) toolbar.findViewById(R.id.back);
//---------------saved user details----------------------------

        fname = PrefUtils.getfname(ShippingActivity.this);
        fmname = PrefUtils.getlname(ShippingActivity.this);
        fmnumber = PrefUtils.getmnumber(ShippingActivity.this);
        faddress = PrefUtils.getaddress(ShippingActivity.this);
        fzip = PrefUtils.getzip(ShippingActivity.this);
        fcity = PrefUtils.getcity(ShippingActivity.this);
        fCountry = PrefUtils.getCountry(ShippingActivity.this);
        email = PrefUtils.getemail(ShippingActivity.this);

        email2 = (EditText) findViewById(R.id.email);

            // The email field is filled and shown whatever the stored email is; a null value is
            // shown by setText as empty.
            email2.setText(email);
            email2.setVisibility(View.VISIBLE);

        name2 = (EditText) findViewById(R.id.name2);
        // Billing values seed the shipping fields, so unless the user edits them the saved
        // shipping details equal the billing ones.
        name2.setText(fname);
        phoneno2 = (EditText) findViewById(R.id.phoneno2);
        phoneno2.setText(fmnumber);
        address2 = (EditText) findViewById(R.id.address2);
        address2.setText(faddress);

        zip2 = (EditText) findViewById(R.id.zip2);
        zip2.setText(fzip);

        order = (TextView) findViewById(R.id.order);


    }

    private void UIEventListeners(){

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only these four fields are copied into the shipping preferences. Email, city and
                // country are not written here.
                String nam2 = name2.getText().toString();
                String phon2 = phoneno2.getText().toString();
                String add2 = address2.getText().toString();
                String zi2 = zip2.getText().toString();

                PrefUtils.setshfname(nam2,ShippingActivity.this);
                PrefUtils.setshmnumber(phon2, ShippingActivity.this);
                PrefUtils.setshaddress(add2, ShippingActivity.this);
                PrefUtils.setshzip(zi2, ShippingActivity.this);

                // pass_page finishes this screen, so PaymentActivity's back handler starts a fresh
                // ShippingActivity. That new screen reloads the form from billing values, not from
                // the edited shipping ones.
                pass_page();



            }
        });
    }

    private void pass_page() {
        startActivity(new Intent(this,PaymentActivity.class));
        finish();
    }


    @Override
    public void onBackPressed() {
        // finish() without super returns to whatever activity started this one.
        finish();

    }

    protected void CustomToast(String txt){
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
