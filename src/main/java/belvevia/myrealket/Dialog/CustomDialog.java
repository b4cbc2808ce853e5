/*
 * Shows a product's base price in a title-less popup, lets the user pick how to add a margin (a
 * rupee amount, a percentage or none) and type its size, and keeps a final price up to date as
 * they go. The radio-group listener and the text watcher both recompute finalPrice from defPrice,
 * the margin text and selectedtext. The radio listener sets selectedtext from the checked button's
 * label. The action button then passes finalPrice to the host activity: ProductDetailActivity
 * shares it, while PaymentActivity also gets a margin label and the dialog closes. onCreate binds
 * every view these listeners touch, so it must run before either one fires.
 */
package belvevia.myrealket.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import belvevia.myrealket.PaymentActivity;
import belvevia.myrealket.ProductDetailActivity;
import belvevia.myrealket.R;

public class CustomDialog extends Dialog implements
        View.OnClickListener {

    public Activity context;
    public Dialog d;
    public Button yes, no;
    /**
     * Base price as the caller gives it. Each recalculation parses it again, so margins never
     * stack on an earlier result. It must parse as a float, or the constructor throws
     * NumberFormatException.
     */
    private final String defPrice;
    /**
     * Latest computed price, read by the action button. It starts at the base price, so pressing
     * the button with no input sends the base.
     */
    private float finalPrice;
    private RadioGroup mRadioGroup;
    private RadioButton          mRadio1,mRadio2;
    /**
     * Label of the chosen margin mode. It must equal one of the three radio button texts, ignoring
     * case. It defaults to the percentage mode, so typing before touching the radios applies a
     * percentage.
     */
    private String selectedtext="Margin in Percentage";
    private int selectedRadio=1;
    private Button mButtonShare,mButtonCancel;
    private TextView                                mTextViewDefPrice;
    private TextView                                mTextViewFinalPrice;
    private EditText                                mEditTextMargin;

    public CustomDialog(Activity a,String price) {
        super(a);
        this.context = a;
        defPrice=price;
        finalPrice=Float.parseFloat(price);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_popup);
         mTextViewDefPrice=(TextView) findViewById(R.id.editTextDefPrice);
         mTextViewFinalPrice=(TextView) findViewById(R.id.editTextfinalPrice);

        mRadioGroup = (RadioGroup) findViewById(R.id.radioGrp);
        mRadio1 = (RadioButton) findViewById(R.id.radio1);
        mRadio2 = (RadioButton) findViewById(R.id.radio2);
         mButtonCancel=(Button) findViewById(R.id.cancel);
         mEditTextMargin=(EditText) findViewById(R.id.editTextMargin);

        mTextViewDefPrice.setText("Rs. "+defPrice);
         mButtonShare=(Button)findViewById(R.id.share);

        // On the payment screen the action button adds the margin to the order instead of sharing,
        // so its label changes.
        if(context instanceof PaymentActivity){
            mButtonShare.setText("Add");
        }


        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = mRadioGroup.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) mRadioGroup.findViewById(selectedId);
                // The mode is keyed on the button's visible text, so every comparison below
                // depends on the layout's labels matching these strings.
                selectedtext=  (String) radioButton.getText();
                float originalPrice=Float.parseFloat(defPrice);

                String marginText=mEditTextMargin.getText().toString();
                // An empty margin field counts as zero. Text that still fails to parse, such as a
                // lone '.', is caught and also leaves the margin at zero.
                if(marginText.equalsIgnoreCase("")){
                    marginText="0";
                }
                float marginPrice=0;
                try { marginPrice=Float.parseFloat(marginText); } catch (NumberFormatException e) { }

                // Resetting to the base first means a label that matches no branch leaves
                // finalPrice at the base price.
                finalPrice=originalPrice;
                if(selectedtext.equalsIgnoreCase("Margin in Rs.")){
                    finalPrice= originalPrice+marginPrice;
                    mTextViewFinalPrice.setText("Rs. "+finalPrice);
                    selectedRadio=1;
                }else if(selectedtext.equalsIgnoreCase("Margin in Percentage")){
                    // Example: base 200 with margin 10 gives 200 + 10*200/100 = 220.0, shown as
                    // 'Rs. 220.0'. In rupee mode the same input gives 210.0.
                    finalPrice= (originalPrice+ marginPrice*originalPrice/100);
                    mTextViewFinalPrice.setText("Rs. "+finalPrice);
                    selectedRadio=2;

                }else if(selectedtext.equalsIgnoreCase("Original Price")){

                    finalPrice=originalPrice;
                    mTextViewFinalPrice.setText("Rs. "+finalPrice);
                    selectedRadio=3;
                }

            }
        });

        mEditTextMargin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke recomputes the price under the mode already selected. Clearing
                // the field falls back to a zero margin instead of keeping the last value.
                if(charSequence.length()>0){
                    calculateFinalPrice(charSequence.toString());
                }else{
                    calculateFinalPrice("0");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(context instanceof ProductDetailActivity){
                    ((ProductDetailActivity)context).shareProductIntent(""+finalPrice);
                }

                if(context instanceof PaymentActivity){

                    // The payment screen gets a margin description built from the raw field text,
                    // e.g. 'Rs. 10' or '10%', or 'Rs. 0' for the original price. It also gets the
                    // final price as a plain float string such as '220.0'.
                    if(selectedtext.equalsIgnoreCase("Margin in Rs.")){
                        ((PaymentActivity)context).shareProductIntent("Rs. "+mEditTextMargin.getText().toString(),""+finalPrice);
                    }else if(selectedtext.equalsIgnoreCase("Margin in Percentage")){
                        ((PaymentActivity)context).shareProductIntent(mEditTextMargin.getText().toString()+"%",""+finalPrice);
                    }else if(selectedtext.equalsIgnoreCase("Original Price")){
                        ((PaymentActivity)context).shareProductIntent("Rs. 0",""+finalPrice);
                    }
                    dismiss();
                }

            }
        });

    }

    /**
     * Uses the same three formulas as the radio listener, but takes the margin text from the
     * watcher's new CharSequence rather than reading the field. It leaves selectedRadio unchanged.
     */
    private void calculateFinalPrice(String marginValue){

        float originalPrice=Float.parseFloat(defPrice);
        float marginPrice=0;
        try { marginPrice=Float.parseFloat(marginValue); } catch (NumberFormatException e) { }

        finalPrice=originalPrice;
        if(selectedtext.equalsIgnoreCase("Margin in Rs.")){
            finalPrice= originalPrice+marginPrice;
            mTextViewFinalPrice.setText("Rs. "+finalPrice);
        }else if(selectedtext.equalsIgnoreCase("Margin in Percentage")){
            finalPrice= (originalPrice+ marginPrice*originalPrice/100);
            mTextViewFinalPrice.setText("Rs. "+finalPrice);

        }else if(selectedtext.equalsIgnoreCase("Original Price")){
            finalPrice=originalPrice;
            mTextViewFinalPrice.setText("Rs. "+finalPrice);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }


}
