/*
 * Loads an image from a string source into an ImageView with Glide, tied to the given activity's
 * lifecycle.
 */
package custom;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class LibGlide {


    public static CfgIsdk c() {
        return CfgIsdk.CfgIsdk_;
    }


    public void setImage(String img, Activity activity, ImageView imageView)
    {
        // TextUtils.isEmpty is true for null and for an empty string, so neither starts a load and
        // the view keeps its current content.
        if(!TextUtils.isEmpty(img)) Glide.with(activity).load(img).into(imageView);
    }
    public void setCircleImageOnline()
    {
    }

    public static LibGlide init() {
        LibGlide instance = new LibGlide();
        return instance;
    }

}
