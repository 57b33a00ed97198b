/*
 * Lists knowledge-base entries from the KnowledgeBaseList passed in, one KnowledgeItem per row in
 * the shared remarks row layout. getView reuses or inflates a row, and createView writes the title
 * joined with the subject and a shortened description.
 */
package com.garvevel.parent.qpass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.KnowledgeBaseList;
import com.garvevel.parent.qpass.dto.KnowledgeItem;
import com.garvevel.parent.qpass.view.AppController;

public class KnowledgeBaseAdapter extends BaseAdapter {

    private KnowledgeBaseList knowledgeBaseList;

    static final int ITEM_LAYOUT = R.layout.remarks_grid_item;

    /**
     * Application context from the singleton, fetched when the adapter is created and used only to
     * get the inflater.
     */
    private Context context = AppController.getInstance().getApplicationContext();

    public KnowledgeBaseAdapter(KnowledgeBaseList knowledgeBaseList) {
        this.knowledgeBaseList = knowledgeBaseList;
    }

    @Override
    public int getCount() {
        return knowledgeBaseList.knowledgeItems.size();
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

        // Positions beyond the list give a hidden row.
        if (position < knowledgeBaseList.knowledgeItems.size()) {
            final KnowledgeItem item = knowledgeBaseList.knowledgeItems.get(position);

            return createView(item, view);
        } else {
            return createView(null, view);
        }
    }
    private View createView(KnowledgeItem item, View view) {
        if (item == null) {
            view.setVisibility(View.GONE);
            return view;
        }
        view.setVisibility(View.VISIBLE);
        // Errors while filling the row are caught and ignored, and the row is still returned.
        try {
            TextView textView = (TextView) view.findViewById(R.id.title);
            // Title and subject are joined by one space, for example "Algebra Maths".
            textView.setText(item.title+" "+item.subject);

            TextView desc = (TextView) view.findViewById(R.id.description);

            // Long descriptions are cut to 200 characters in the list
            StringBuffer buff = new StringBuffer();
            // A null description shows as a single space.
            if (item.description == null) {
                buff.append(" ");
            } else if (item.description.length() < 200) {
                buff.append(item.description);
            } else {
                buff.append(item.description.substring(0, 200)+"...");
            }
            desc.setText(buff.toString());

        } catch (Exception e) {

        }
        return view;
    }


}
