/*
 * Feeds a RecyclerView from a list of BoilerplateItemRView rows whose getType value picks the row
 * kind. Type 12 gets the top-up layout: its image is loaded from the item URL through LibGlide,
 * and a tap forwards the adapter position to InterfaceClick_. Every other type gets the blank
 * layout and nothing is bound to it. getItemViewType and onCreateViewHolder must agree on the
 * value 12, because the holder's image and click views are only wired for that type.
 */
package custom;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvitia.android.R;
import com.garvitia.android.controller.ViewHolderRView;

import java.util.List;

public class AdapterRView extends RecyclerView.Adapter<ViewHolderRView> {
    protected Context Context_;
    protected Activity Activity_;
    private List<BoilerplateItemRView> List_;
    /**
     * One loader instance serves every bound type-12 row.
     */
    LibGlide LibGlide_ = new LibGlide();
    BoilerplateItemRView BoilerplateItemRView_;
    private String type = "";
    /**
     * The default listener does nothing. The click handler reads this field at tap time, so
     * assigning a new listener after rows are bound still takes effect.
     */
    public InterfaceClick InterfaceClick_ = new InterfaceClick() {
        @Override
        public void onClick(final int position) {
        }
    };

    /**
     * Stores the caller's list reference as is, so later changes to that list are what
     * getItemCount and binding see.
     */
    public AdapterRView(Activity mActivity, Context mContext, List<BoilerplateItemRView> mList, RecyclerView mRView) {
        List_ = mList;
        Context_ = mContext;
        Activity_ = mActivity;
    }
    @Override
    public ViewHolderRView onCreateViewHolder(final ViewGroup mViewGroup, final int mType) {
        // The blank layout is the fallback for every type except 12, including the 0 that
        // getItemViewType returns on failure.
        int view_id = R.layout.item_rview_blank;
        // view type 12 is a payment/top-up item
        if (mType == 12)
            view_id = R.layout.item_rview_topup;
        final View holder_view = LayoutInflater.from(mViewGroup.getContext()).inflate(view_id, mViewGroup, false);
        ViewHolderRView ViewHolderRView_ = new ViewHolderRView(holder_view);
        if (mType == 12) {
            ViewHolderRView_.setImageView_typePayment((ImageView) holder_view.findViewById(R.id.ImageView));
            // The same ImageView is both the image target and the tap target.
            ViewHolderRView_.setViewClick_(holder_view.findViewById(R.id.ImageView));
        }
        return ViewHolderRView_;
    }
    /**
     * Returns the shared static CfgIsdk.CfgIsdk_.
     */
    public static CfgIsdk c() {
        return CfgIsdk.CfgIsdk_;
    }
    @Override
    public int getItemViewType(final int position) {
        int type = 0;
        // A bad position or a null item lands in the catch and leaves type at 0, so that row is
        // inflated with the blank layout.
        try {
            type = List_.get(position).getType();
        } catch (Exception e) {
        }
        return type;
    }
    @Override
    public void onBindViewHolder(final ViewHolderRView ViewHolder_, final int position) {
        onBindViewHolder_fr_typePayment(ViewHolder_, position);
    }
    public void onBindViewHolder_fr_typePayment(final ViewHolderRView ViewHolder_final, final int position) {
        // Unlike getItemViewType, this lookup sits outside any try, so a position the list lacks
        // throws to the caller.
        final int type = List_.get(position).getType();
        if (type == 12) {
            try {
                // The field is overwritten on every bind and only holds the last bound item.
                BoilerplateItemRView_ = List_.get(position);
                LibGlide_.setImage(BoilerplateItemRView_.getUrl(), Activity_, ViewHolder_final.getImageView_typePayment());
                // The listener is set again on each bind, so a recycled holder's old listener is
                // replaced and the tap reports the position captured at this bind.
                ViewHolder_final.getViewClick_().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InterfaceClick_.onClick(position);
                    }
                });
            } catch (Exception e) {
            }
            return;
        }
    }
    @Override
    public int getItemCount() {
        return List_.size();
    }
    public void setType(String TypeGes) {
        type = TypeGes;
    }
}
