/*
 * Shows fee totals and a grid of payments loaded under the "fee" key, and offers pay and
 * transaction buttons. dataUpdated keeps the response in feeInfo, and both button handlers read
 * that field, so they only act after a successful load. The Pay button's visibility follows the
 * profile's onlinePayments flag, while onPayNow checks the flag on the loaded FeeInfo.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.adapter.PaymentsAdapter;
import com.garvevel.parent.qpass.dto.FeeInfo;
import com.garvevel.parent.qpass.util.DataHandler;

public class FinanceActivity extends BaseActivity implements DataHandler<FeeInfo> {
    /**
     * Null until dataUpdated runs. dataUpdateError leaves it unchanged, so an earlier successful
     * result stays usable by the buttons.
     */
    FeeInfo feeInfo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_finance);
        loadAdd();
        View pay = findViewById(R.id.pay);
        pay.setVisibility(AppController.getInstance().profile.onlinePayments ? View.VISIBLE : View.GONE);

        loadData("fee", this, null);
    }

    private void setAdapter(FeeInfo response) {
        TextView totalView = (TextView) findViewById(R.id.total);
        // Field values are concatenated as they are, so an empty FeeInfo shows whatever defaults
        // that class has.
        totalView.setText("Total fee : " + response.totalFee);
        TextView paid = (TextView) findViewById(R.id.paid);
        paid.setText("Paid : " + response.totalPayment);
        GridView gridView = (GridView) findViewById(R.id.payments);
        gridView.setAdapter(new PaymentsAdapter(response));
    }

    public void onPayNow(View view) {
        // If no data has loaded, or the loaded data has online payments off, the user gets the
        // "Not available" message instead.
        if (feeInfo != null && feeInfo.onlinePayments) {
            if (feeInfo != null) {
                String keys[] = {"totalDue", "description"};
                String values[] = {feeInfo.nextDue, feeInfo.description};
                // Keys and values are matched by position: totalDue receives nextDue and
                // description receives description.
                openApp(PaymentActivity.class, keys, values);
            }
        } else {
            showInfoMessage("Not available", "This feature not available currently");
        }
    }

    /**
     * Does nothing until fee data has loaded.
     */
    public void onTransactions(View view) {
        if (feeInfo != null) {
            String keys[] = {"totalDue", "description"};
            String values[] = {feeInfo.nextDue, feeInfo.description};
            openApp(OnlineTransactionsActivity.class, keys, values);
        }
    }

    @Override
    public void dataUpdated(FeeInfo response, boolean fromCache) {
        hideProgress();
        feeInfo = response;
        setAdapter(response);
    }

    @Override
    public void dataUpdateError() {
        hideProgress();
        // On failure the labels and the grid are rebuilt from an empty FeeInfo.
        setAdapter(new FeeInfo());
    }

    @Override
    public Class<FeeInfo> getModelClass() {
        return FeeInfo.class;
    }
}
