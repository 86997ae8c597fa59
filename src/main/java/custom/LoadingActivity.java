/*
 * Shows a loading layout with a title, a subtitle and a progress bar tinted with a fixed colour
 * and set to 45; if any setup step throws, it logs the error and closes itself.
 */
package custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvitia.android.R;
import com.garvitia.android.controller.NavigationController;

public class LoadingActivity extends Activity    {
    NavigationController nav;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CfgIsdk.LogCfgIsdk("A77yd onCreate LoginActivity");
        try{
            CfgIsdk.screenorientation(this);
            setContentView(R.layout.activity_loading);
            TextView text_title = ((TextView) findViewById(R.id.text_title));
            TextView text_subtitle = ((TextView) findViewById(R.id.text_subtitle));
            ProgressBar progressView = (ProgressBar) findViewById(R.id.progressBar);
            // mutate gives this bar its own drawable state, so the colour filter does not tint
            // other views that share the drawable.
            Drawable mDrawable = progressView.getProgressDrawable().mutate();
            mDrawable.setColorFilter(Color.parseColor("#ffc107"), PorterDuff.Mode.SRC_IN );
            progressView.setProgressDrawable(mDrawable);
            // 45 of the bar's maximum, which is 100 unless the layout sets another value.
            progressView.setProgress(45);
            text_title.setText("text_title");
            text_subtitle.setText("text_subtitle");
        } catch(Exception e2) {
            CfgIsdk.LogCfgIsdk("LoadingActivity error " + e2);
            onBackPressed();
        }
    }

    public static void startActivity(Context context, BoilerplateMain boilerplateMain)
    {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
