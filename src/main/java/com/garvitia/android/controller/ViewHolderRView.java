/*
 * RecyclerView holder that only stores two views for an adapter to set and read back: an image
 * view, reached through the typePayment accessors, and a click target. Each stays null until its
 * setter is called.
 */
package com.garvitia.android.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class ViewHolderRView extends RecyclerView.ViewHolder
{
    private ImageView ImageView_;
    private View ViewClick_;

    public ViewHolderRView(View itemView) {super(itemView);}

    public ImageView getImageView_typePayment() {return ImageView_;
    }

    public void setImageView_typePayment(ImageView imageView_) {ImageView_=imageView_;}

    public View getViewClick_() {
        return ViewClick_;
    }

    public void setViewClick_(View viewClick_) {ViewClick_=viewClick_;}
}
