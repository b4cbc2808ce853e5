/*
 * Shows the signed-in reseller's account details and lets them edit and store payout details.
 * onCreate sets up the toolbar. UIReferences then binds the views and fills name, email and phone
 * from stored reseller values, and UIEventListeners wires the back arrow and save button. onCreate
 * then fills the address and the three payout fields. saveResellerAccountDetails writes the payout
 * fields back through PrefUtils, and both the toolbar arrow and the system back key go through
 * onBackPressed to NavigationActivity.
 */
package belvevia.myrealket;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import belvevia.myrealket.NetworkChecking.ConnectionDetector;
import belvevia.myrealket.models.PrefUtils;

public class MyAccountActivity extends AppCompatActivity {
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    Toolbar toolbar;
    ImageView back;
    String status;
    TextView name, email, phone, address, paytm, bankAcc, ifscCode;
    String fname, faddress, fmname, fmnumber, email1;
    ProgressDialog loading;
    private LinearLayout layoutName, layoutEmail, layoutPhone, layoutAddress, layoutPaytm, layoutBank, layoutIFSC;

    private Button buttonSave;

    private SharedPreferences mPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // toolbar must be found first because UIReferences looks up the back arrow inside it.
        // UIReferences must also run before UIEventListeners, which attaches listeners to back and
        // buttonSave and would hit null views otherwise.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Set title bar and hide the step
        ((TextView) toolbar.findViewById(R.id.title)).setText("My Account");
        ((TextView) toolbar.findViewById(R.id.step)).setVisibility(View.INVISIBLE);

        // Get UI References
        UIReferences();
        // Event listeners on UI components
        UIEventListeners();

        cd = new ConnectionDetector(MyAccountActivity.this);
        isInternetPresent = cd.isConnectingToInternet();

        //Get User info
        fname = PrefUtils.getfname(MyAccountActivity.this);
        fmname = PrefUtils.getlname(MyAccountActivity.this);
        fmnumber = PrefUtils.getmnumber(MyAccountActivity.this);
        faddress = PrefUtils.getaddress(MyAccountActivity.this);
        email1 = PrefUtils.getemail(MyAccountActivity.this);

        // Show address
        if (faddress != null && !faddress.equalsIgnoreCase("")) {
            // The address row becomes visible only for a non-null, non-empty stored address;
            // otherwise it keeps the visibility the layout gives it.
            layoutAddress.setVisibility(View.VISIBLE);
            address.setText(faddress);
        }

        // Each payout view gets text only when a value is stored. Unlike the address, their rows
        // are never toggled here, so an empty value just leaves the view as the layout defines it.
        String paytmNum = PrefUtils.getPaytm(this);
        String accNo = PrefUtils.getAccNo(this);
        String ifsc = PrefUtils.getIFSC(this);

        if (paytmNum != null && !paytmNum.equalsIgnoreCase("")) {
            paytm.setText(paytmNum);
        }

        if (accNo != null && !accNo.equalsIgnoreCase("")) {
            bankAcc.setText(accNo);
        }

        if (ifsc != null && !ifsc.equalsIgnoreCase("")) {
            ifscCode.setText(ifsc);
        }
    }

    /**
     * Initialise the UI components
     */
    private void UIReferences(){
        mPref = PreferenceManager.getDefaultSharedPreferences(this);

        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        phone = findViewById(R.id.phone);
        address = findViewById(R.id.address);
        back = toolbar.findViewById(R.id.back);

        layoutName = findViewById(R.id.layoutName);
        layoutEmail = findViewById(R.id.layoutEmail);
        layoutPhone = findViewById(R.id.layoutPhone);
        layoutAddress = findViewById(R.id.layoutAddress);
        layoutPaytm = findViewById(R.id.layoutPaytm);
        layoutBank = findViewById(R.id.layoutBank);
        layoutIFSC = findViewById(R.id.layoutIFSC);

        paytm = findViewById(R.id.paytm);
        bankAcc = findViewById(R.id.accNum);
        ifscCode = findViewById(R.id.ifscCode);

        buttonSave = findViewById(R.id.buttonSave);

        // Reseller name, email and phone each reveal their row only when the stored value is
        // non-empty. For example, an empty email leaves layoutEmail and email exactly as laid out.
        String resellerName = PrefUtils.getResellerName(this);
        String resellerEmail = PrefUtils.getResellerEmail(this);
        String resellerNum = PrefUtils.getResellerNum(this);

        if (resellerName != null && !resellerName.equalsIgnoreCase("")){
            layoutName.setVisibility(View.VISIBLE);
            name.setText(resellerName);
        }

        if (resellerEmail != null && !resellerEmail.equalsIgnoreCase("")){
            layoutEmail.setVisibility(View.VISIBLE);
            email.setText(resellerEmail);
        }

        if (resellerNum != null && !resellerNum.equalsIgnoreCase("")){
            layoutPhone.setVisibility(View.VISIBLE);
            phone.setText(resellerNum);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Opens NavigationActivity with the extra "id" set to "0". Neither super nor finish is
        // called, so this activity stays underneath it on the back stack.
        Intent intent=new Intent(this,NavigationActivity.class);
        intent.putExtra("id", "0");
        startActivity(intent);
    }

    // Set Event listeners on main components
    private void UIEventListeners() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Add save button event listeners
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save edited account details
                saveResellerAccountDetails();
            }
        });
    }

    /*
    *
    * Method to save edited account details
    *
    * */
    private void saveResellerAccountDetails(){
        // Reads whatever text the three views hold and saves it unconditionally. A cleared field
        // therefore stores an empty string, which onCreate will skip when filling the view next
        // time.
        String paytmNo = paytm.getText().toString();
        String bankNo = bankAcc.getText().toString();
        String ifscNo = ifscCode.getText().toString();

        PrefUtils.setPaytm(paytmNo,this);
        PrefUtils.setAccNo(bankNo,this);
        PrefUtils.setIFSC(ifscNo,this);

        Toast.makeText(getApplicationContext(),"Details Saved",Toast.LENGTH_SHORT).show();
    }
}
