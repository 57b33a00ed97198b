/*
 * Shows quiz results, one OpenQuizeMarks per row from the QuizeMarksMarksList passed in. getView
 * reuses or inflates the quiz row. createView fills a two-line heading, the score against the
 * maximum, an optional rank, and a details block with one line for each subject whose mark is
 * present.
 */
package com.garvevel.parent.qpass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.OpenQuizeMarks;
import com.garvevel.parent.qpass.dto.QuizeMarksMarksList;
import com.garvevel.parent.qpass.view.AppController;

public class OpenQuizeAdapter extends BaseAdapter {

    private QuizeMarksMarksList marksMarksList;

    static final int ITEM_LAYOUT = R.layout.open_quize_grid_itm;

    private Context context = AppController.getInstance().getApplicationContext();

    public OpenQuizeAdapter(QuizeMarksMarksList marksMarksList) {
        this.marksMarksList = marksMarksList;
    }

    @Override
    public int getCount() {
        return marksMarksList.marks.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(ITEM_LAYOUT, null);
        }

        // Positions past the end hide the row.
        if (position < marksMarksList.marks.size()) {
            final OpenQuizeMarks item = marksMarksList.marks.get(position);
            return createView(item, view);
        } else {
            return createView(null, view);
        }
    }

    private View createView(OpenQuizeMarks item, View view) {
        if (item == null) {
            view.setVisibility(View.GONE);
            return view;
        }
        view.setVisibility(View.VISIBLE);
        try {
            TextView textView = (TextView) view.findViewById(R.id.title);
            // Type and title share the first line and the date sits on the second, for example
            // "Quiz : Unit 1" followed by the date.
            textView.setText(item.type+" : "+item.title+"\n"+item.date);

            textView = (TextView) view.findViewById(R.id.score);
            textView.setText("Score : "+item.total+" / "+item.maxMarks);

            // The rank text is cleared when absent; otherwise a recycled row would keep the
            // previous quiz's rank.
            textView = (TextView) view.findViewById(R.id.rank);
            if (item.rank != null) {
                textView.setText("Rank : "+item.rank);
            } else {
                textView.setText("");
            }

            final TextView desc = (TextView) view.findViewById(R.id.details);

            // The details are rebuilt from scratch for each row, so an item with no marks at all
            // sets the field to empty.
            final StringBuffer buff = new StringBuffer();

            // Maths, physics and chemistry lines never show a maximum; the later subjects append "
            // / max" only when their max field is set. For example maths 40, biology 30 and
            // biology max 50 give "Maths     : 40" and "Biology   : 30 / 50", each ending in a
            // newline.
            if (item.mathsMarks != null) {
                buff.append("Maths     : "+item.mathsMarks+"\n");
            }
            if (item.phyMarks != null) {
                buff.append("Physics   : "+item.phyMarks+"\n");
            }
            if (item.chemMarks != null) {
                buff.append("Chemistry : "+item.chemMarks+"\n");
            }
            if (item.bioMarks != null) {
                buff.append("Biology   : "+item.bioMarks+
                        (item.bioMaxMarks == null ? "" : (" / "+item.bioMaxMarks))+"\n");
            }
            if (item.socialMarks != null) {
                buff.append("Social   : "+item.socialMarks+
                        (item.socialMaxMarks == null ? "" : (" / "+item.socialMaxMarks))+"\n");
            }
            // The extra subjects print their label as given, and a null label becomes "null"
            // through concatenation.
            if (item.extra1Marks != null) {
                buff.append(item.extra1Label+" : "+item.extra1Marks+
                        (item.extra1MaxMarks == null ? "" : (" / "+item.extra1MaxMarks))+"\n");
            }
            if (item.extra2Marks != null) {
                buff.append(item.extra2Label+" : "+item.extra2Marks+
                        (item.extra2MaxMarks == null ? "" : (" / "+item.extra2MaxMarks))+"\n");
            }
            if (item.extra3Marks != null) {
                buff.append(item.extra3Label+" : "+item.extra3Marks+
                        (item.extra3MaxMarks == null ? "" : (" / "+item.extra3MaxMarks))+"\n");
            }
            if (item.extra4Marks != null) {
                buff.append(item.extra4Label+" : "+item.extra4Marks+
                        (item.extra4MaxMarks == null ? "" : (" / "+item.extra4MaxMarks))+"\n");
            }

            desc.setText(buff.toString());

        } catch (Exception e) {
            // A failure part way leaves the fields set so far filled and prints the stack trace.
            e.printStackTrace();
        }
        return view;
    }
}
