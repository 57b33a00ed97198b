/*
 * Flattens a StudentDiary's numbered fields into a list of title and text rows for a grid. The
 * constructor calls buildItem for twenty item and descr pairs in numeric order, then for three
 * personal notes with fixed titles. buildItem keeps only pairs where both strings are non-empty.
 * getView reuses or inflates a cell and fills its title and content from the row at that position.
 */
package com.garvevel.parent.qpass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.DiaryItem;
import com.garvevel.parent.qpass.dto.StudentDiary;
import com.garvevel.parent.qpass.view.AppController;

import java.util.ArrayList;
import java.util.List;

public class DiaryAdapter extends BaseAdapter {

    final static int ITEM_LAYOUT = R.layout.diary_grid_itm;
    private Context context;
    /**
     * Created by its field initializer before the constructor body runs, so buildItem can add to
     * it from the constructor.
     */
    private List<DiaryItem> diaryItems = new ArrayList<>();

    {
        context = AppController.getInstance().getApplicationContext();
    }

    /**
     * Rows keep this call order: items 1 to 20, then the three personal notes. For example, if
     * only item1/descr1 and special2 are filled, the grid shows two rows, item1 and then "Personal
     * Note II".
     */
    public DiaryAdapter(StudentDiary diary){
        buildItem(diary.item1,diary.descr1);
        buildItem(diary.item2,diary.descr2);
        buildItem(diary.item3,diary.descr3);
        buildItem(diary.item4,diary.descr4);
        buildItem(diary.item5,diary.descr5);
        buildItem(diary.item6,diary.descr6);
        buildItem(diary.item7,diary.descr7);
        buildItem(diary.item8,diary.descr8);
        buildItem(diary.item9,diary.descr9);
        buildItem(diary.item10,diary.descr10);

        buildItem(diary.item11,diary.descr11);
        buildItem(diary.item12,diary.descr12);
        buildItem(diary.item13,diary.descr13);
        buildItem(diary.item14,diary.descr14);
        buildItem(diary.item15,diary.descr15);
        buildItem(diary.item16,diary.descr16);
        buildItem(diary.item17,diary.descr17);
        buildItem(diary.item18,diary.descr18);
        buildItem(diary.item19,diary.descr19);
        buildItem(diary.item20,diary.descr20);

        // Personal notes have fixed titles, so only the special text decides whether the row
        // appears; a null or empty note is left out.
        buildItem("Personal Note I",diary.special1);
        buildItem("Personal Note II",diary.special2);
        buildItem("Personal Note III",diary.special3);
    }

    @Override
    public int getCount() {
        // The count equals the number of complete pairs found at construction; later changes to
        // the diary object do not change it.
        return diaryItems.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        // Inflates a new cell only when none is recycled; a reused cell gets its title and content
        // replaced.
        if (item == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            item = inflater.inflate(ITEM_LAYOUT, null);
        }
        if (position < diaryItems.size()) {
            return createView(diaryItems.get(position), item);
        } else {
            return createView(null, item);
        }
    }

    private View createView(DiaryItem menuItem, View item) {
        // A null row, used for positions past the list, hides the cell; VISIBLE restores recycled
        // cells that were hidden.
        if (menuItem == null) {
            item.setVisibility(View.GONE);
            return item;
        } else {
            item.setVisibility(View.VISIBLE);
        }
        try {
            ((TextView)item.findViewById(R.id.title)).setText(menuItem.item);
            ((TextView)item.findViewById(R.id.content)).setText(menuItem.descr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    private void buildItem(String item,String descr){
        // A pair is dropped if either side is null or empty, so no row ever shows a title without
        // text or text without a title.
        if(item!=null && !item.isEmpty() && descr !=null && !descr.isEmpty()){
            diaryItems.add(new DiaryItem(item,descr));
        }
    }
}
