/*
 * Offers the product-detail screen a title-less choice: share the product at its unchanged price,
 * or open the margin popup, with a cancel button that closes the dialog. Both action buttons call
 * back into the host activity and act only when it is a ProductDetailActivity. The price string is
 * passed on as given, without parsing.
 */
package belvevia.myrealket.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import belvevia.myrealket.ProductDetailActivity;
import belvevia.myrealket.R;

public class CustomDialogShare extends Dialog implements
        View.OnClickListener {

    public Activity context;
    public Dialog d;
    public Button yes, no;
    /**
     * Kept as text and never parsed, so unlike the margin dialog any string is accepted here.
     */
    private final String defPrice;

    private String selectedtext="Margin in Percentage";
    private Button mButtonShare,mButtonAddMargin,mButtonCancel;

    public CustomDialogShare(Activity a, String price) {
        super(a);
        this.context = a;
        defPrice=price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
         mButtonShare=(Button)findViewById(R.id.share);
        mButtonAddMargin=(Button)findViewById(R.id.addMargin);
        mButtonCancel=(Button)findViewById(R.id.cancel);

        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sharing from here sends the base price untouched, with no margin applied.
                if(context instanceof ProductDetailActivity){
                    ((ProductDetailActivity)context).shareProductIntent(""+defPrice);

                }

            }
        });

        mButtonAddMargin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog only asks the host activity to create the margin popup.
                if(context instanceof ProductDetailActivity){
                    ((ProductDetailActivity)context).createMarginPopUp();

                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        dismiss();
    }




}
