/*
 * Lists knowledge base entries loaded under "knowledgebase" in a grid, and opens
 * KnowledgeDetailsActivity for a tapped entry. Each setAdapter call replaces both the adapter and
 * the click listener, so a tap always looks up the list currently shown.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.adapter.KnowledgeBaseAdapter;
import com.garvevel.parent.qpass.dto.KnowledgeBaseList;
import com.garvevel.parent.qpass.util.DataHandler;

import java.io.Serializable;

public class KnowledgeBaseActivity extends BaseActivity implements DataHandler<KnowledgeBaseList> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_base);
        loadAdd();
        setAdapter(new KnowledgeBaseList());
        loadData("knowledgebase", this, null);
    }

    /**
     * response is final so that the click listener keeps the same list the adapter was built from.
     */
    private void setAdapter(final KnowledgeBaseList response) {
        GridView gridView = (GridView) findViewById(R.id.remarks);
        gridView.setAdapter(new KnowledgeBaseAdapter(response));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String keys[] = {"knowledgeItem"};
                // position indexes knowledgeItems directly, which relies on the adapter showing
                // one item per cell in that list's order. The item is passed whole under the key
                // "knowledgeItem".
                openApp(KnowledgeDetailsActivity.class, keys, new Serializable[]{response.knowledgeItems.get(position)});
            }
        });
    }

    @Override
    public void dataUpdated(KnowledgeBaseList response, boolean fromCache) {
        hideProgress();
        setAdapter(response);
    }

    @Override
    public void dataUpdateError() {
        hideProgress();
        // On failure an empty list replaces the grid, so there is nothing left to tap.
        setAdapter(new KnowledgeBaseList());
    }

    @Override
    public Class<KnowledgeBaseList> getModelClass() {
        return KnowledgeBaseList.class;
    }
}
