/*
 * Lists fee payments from the FeeInfo given to the constructor, one FeePayment per row in the
 * payments layout. getView reuses or inflates a row. createView fills four fields: fee type,
 * amount with a rupee prefix, bill number and payment date.
 */
package com.garvevel.parent.qpass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.FeeInfo;
import com.garvevel.parent.qpass.dto.FeePayment;
import com.garvevel.parent.qpass.view.AppController;

public class PaymentsAdapter extends BaseAdapter {

    /**
     * Its payments list must be non-null, since getCount and getView read its size without
     * checking.
     */
    private FeeInfo feeInfo;

    static final int ITEM_LAYOUT = R.layout.payments_grid_item;

    private Context context = AppController.getInstance().getApplicationContext();

    public PaymentsAdapter(FeeInfo feeInfo) {
        this.feeInfo = feeInfo;
    }

    @Override
    public int getCount() {
        return feeInfo.payments.size();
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

        // Beyond the list the row is hidden.
        if (position < feeInfo.payments.size()) {
            final FeePayment item = feeInfo.payments.get(position);
            return createView(item, view);
        } else {
            return createView(null, view);
        }
    }

    private View createView(FeePayment item, View view) {
        if (item == null) {
            view.setVisibility(View.GONE);
            return view;
        }
        view.setVisibility(View.VISIBLE);
        // If a view id is missing, the exception is caught and the fields set before it keep their
        // new text.
        try {
            TextView textView = (TextView) view.findViewById(R.id.label);
            textView.setText(item.feeType);

            textView = (TextView) view.findViewById(R.id.amt);
            // An amount of 1500 shows as "Rs.1500"; the bill number and date get "Bill No " and
            // "Paid on " prefixes in the same way.
            textView.setText("Rs."+item.amount);

            textView = (TextView) view.findViewById(R.id.billno);
            textView.setText("Bill No "+item.billNo);

            textView = (TextView) view.findViewById(R.id.date);
            textView.setText("Paid on "+item.date);
        } catch (Exception e) {

        }
        return view;
    }
}
