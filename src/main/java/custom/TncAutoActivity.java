/*
 * Shows a message popup. startActivity launches the screen only for a non-empty message and passes
 * it in the extra keyed "extra"; onCreate puts that text in the popup's text view, and the x
 * button closes the screen through the default back handling. The alert layout is used in every
 * orientation, because the portrait check changes nothing.
 */
package custom;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvitia.android.R;
import com.garvitia.android.controller.NavigationController;

import java.util.ArrayList;

public class TncAutoActivity extends Activity
{
    private ArrayList<NavigationController> mNavigatorList = new ArrayList<NavigationController>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CfgIsdk.LogCfgIsdk("k AlertActivity ");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int xml_layout = R.layout.activity_alert;
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
        {
        }
        setContentView(xml_layout);

        ImageButton xButton = (ImageButton) findViewById(R.id.x_button);
        xButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();

            }
        });

        Intent intent = getIntent();
        // The key must match the one used in startActivity; without it, getStringExtra yields null
        // and the text view shows nothing.
        String message = intent.getStringExtra("extra");

        CfgIsdk.LogCfgIsdk("AlertActivity message " + message);
        TextView popup_text = (TextView) findViewById(R.id.popup_text);
        popup_text.setText(message);

    }

    public static void startActivity(Activity aActivity, String str_extra)
    {
        // TextUtils.isEmpty treats null and the empty string alike, so neither one starts the
        // activity.
        if(!TextUtils.isEmpty(str_extra))
        {

          Intent lIntent = new Intent(aActivity, TncAutoActivity.class);
          lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          lIntent.putExtra("extra", str_extra);

          aActivity.startActivity(lIntent);

      }

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }


}
