/*
 * Feeds a grid with one cell per TImage and shows each picture cropped to fill its cell, with the
 * cell's delete control hidden. A picture marked as coming from the internet is loaded by its path
 * string; any other picture is loaded as a local file at that path.
 */
package com.evmeren.logistics_management.repair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import nari.com.baselibrary.R;
import nari.com.baselibrary.image.TImage;

/**
 * Shows pictures already uploaded (a repair request's or a shipment's attachments), without the delete
 * button of {@link GridView_Image_upload_Adapter}.
 */
public class GridView_Image_Loaded_Adapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Kept as the caller's list, not copied; it must not be null, since getCount calls size() on
     * it.
     */
    private ArrayList<TImage> images;
    private Context context;

    public GridView_Image_Loaded_Adapter(Context context, ArrayList<TImage> images) {
        inflater = LayoutInflater.from(context);
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_image, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.itemImage);
        // Hidden on every call, for new and recycled cells alike, because the layout used for each
        // cell contains this control.
        convertView.findViewById(R.id.delete).setVisibility(View.GONE);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TImage item = images.get(position);
        if (item.isFromInternet()) {
            Glide.with(context).load(item.getCompressPath()).into(image);
        } else {
            Glide.with(context).load(new File(item.getCompressPath())).into(image);
        }
        return convertView;
    }
}
