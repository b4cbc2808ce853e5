/*
 * Shows a fixed confirmation screen: it sets the toolbar title and hides the step indicator.
 */
package belvevia.myrealket;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * Order confirmed: the screen that a cash-on-delivery order ends on.
 */
public class ThankYouActivity extends AppCompatActivity {
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ((TextView) toolbar.findViewById(R.id.title)).setText("THANK YOU");
        toolbar.findViewById(R.id.step).setVisibility(View.INVISIBLE);
        // Unlike on the home screen, back stays visible here and returns to whatever screen sits
        // beneath in the back stack.
        toolbar.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
