/*
 * Lists online payment transactions, one PaymentTransaction per row in the shared remarks layout.
 * getView reuses or inflates a row. createView puts the status and amount in the title, and the
 * date, transaction id, receipt number and notes in a three-line description.
 */
package com.garvevel.parent.qpass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.PaymentTransaction;
import com.garvevel.parent.qpass.view.AppController;

import java.util.ArrayList;
import java.util.List;

public class OnlinePaymentsAdapter extends BaseAdapter {

    /**
     * The empty list is replaced by the constructor's argument, so a null argument makes getCount
     * fail.
     */
    private List<PaymentTransaction> transactions = new ArrayList<PaymentTransaction>();

    static final int ITEM_LAYOUT = R.layout.remarks_grid_item;

    private Context context = AppController.getInstance().getApplicationContext();

    public OnlinePaymentsAdapter(List<PaymentTransaction> transactions) {
        this.transactions = transactions;
    }

    @Override
    public int getCount() {
        return transactions.size();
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

        // Past the end, the row is hidden instead of filled.
        if (position < transactions.size()) {
            final PaymentTransaction transaction = transactions.get(position);
            return createView(transaction, view);
        } else {
            return createView(null, view);
        }
    }
    private View createView(PaymentTransaction transaction, View view) {
        if (transaction == null) {
            view.setVisibility(View.GONE);
            return view;
        }
        view.setVisibility(View.VISIBLE);
        try {
            final TextView title = (TextView) view.findViewById(R.id.title);
            // For example status "SUCCESS" and amount 500 give "SUCCESS : 500".
            title.setText(transaction.status+" : "+transaction.amount);

            final TextView description = (TextView) view.findViewById(R.id.description);
            // The description has three lines: date and transaction id, then the receipt number
            // after a newline and a space, then the notes. Null fields print as "null" through
            // string concatenation.
            description.setText("Date : "+transaction.date+" Transaction Id : "+
                    transaction.transactionId +"\n Receipt No : "+transaction.receiptNo
                    +"\n"+transaction.notes);

        } catch (Exception e) {

        }
        return view;
    }
}
