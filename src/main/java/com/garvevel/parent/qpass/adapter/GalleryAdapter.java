/*
 * Shows gallery entries, one per GalleryItem in the list passed in, each with a caption and a
 * thumbnail. getView reuses or inflates the gallery row, and createView sets the caption. It then
 * either loads the image over the network through the app's shared image loader or shows a fixed
 * video icon.
 */
package com.garvevel.parent.qpass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.GalleryItem;
import com.garvevel.parent.qpass.view.AppController;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {

    /**
     * Must be non-null, since getCount and getView call size on it directly.
     */
    private List<GalleryItem> galleryItems;

    static final int ITEM_LAYOUT = R.layout.gallery_grid_item;

    private Context context = AppController.getInstance().getApplicationContext();

    public GalleryAdapter(List<GalleryItem> galleryItems) {
        this.galleryItems = galleryItems;
    }

    @Override
    public int getCount() {
        return galleryItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(ITEM_LAYOUT, null);
        }

        if (position < galleryItems.size()) {
            final GalleryItem item = galleryItems.get(position);

            return createView(item, view);
        } else {
            return createView(null, view);
        }
    }
    private View createView(GalleryItem item, View view) {
        if (item == null) {
            view.setVisibility(View.GONE);
            return view;
        }
        view.setVisibility(View.VISIBLE);
        try {
            final TextView text = (TextView) view.findViewById(R.id.title);
            text.setText(item.decription);

            final NetworkImageView imageView = (NetworkImageView) view.findViewById(R.id.img);
            // The test is case-sensitive, so "photo.jpg" loads from the network while "photo.JPG"
            // or "clip.mp4" get the video icon. A null url throws here after the caption is set;
            // the catch prints the trace and the row keeps that caption.
            if (item.url.endsWith(".jpg")) {
                imageView.setImageUrl(item.url, AppController.getInstance().getImageLoader());
            } else {
                imageView.setImageResource(R.drawable.video);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
