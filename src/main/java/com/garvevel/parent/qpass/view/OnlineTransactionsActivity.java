/*
 * Lists past online payments and lets the user start a new one. The due amount and description
 * received at start are kept only so that onPayNow can forward them to the payment screen. The
 * grid is filled when the "onlinePayements" request, sent with today's date, returns.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.adapter.OnlinePaymentsAdapter;
import com.garvevel.parent.qpass.dto.PayUPaymentDto;
import com.garvevel.parent.qpass.util.DataHandler;
import com.garvevel.parent.qpass.util.DateUtil;

import java.util.ArrayList;

public class OnlineTransactionsActivity extends BaseActivity implements DataHandler<PayUPaymentDto> {

    public static String TAG = "OnlineTransactionsActivity";
    /**
     * These defaults are replaced by whatever getProperty returns in onCreate.
     */
    String totalDue = "0";
    String description = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_transactions);
        loadAdd();
        totalDue = getProperty("totalDue", String.class);
        description = getProperty("description", String.class);
        loadData("onlinePayements", this, DateUtil.todayDate());
    }

    @Override
    public void dataUpdated(PayUPaymentDto payUPaymentDto, boolean fromCache) {
        hideProgress();
        setAdapter(payUPaymentDto);
    }

    private void setAdapter(PayUPaymentDto payUPaymentDto) {
        GridView payments = (GridView) findViewById(R.id.payments);
        // A reply without transactions is shown as an empty grid instead of passing null to the
        // adapter.
        payments.setAdapter(new OnlinePaymentsAdapter(payUPaymentDto.transactions == null ? new ArrayList<>() : payUPaymentDto.transactions));
    }

    @Override
    public void dataUpdateError() {
        // On failure the grid is not bound here, so it stays as it was before the request.
        hideProgress();
    }

    @Override
    public Class<PayUPaymentDto> getModelClass() {
        return PayUPaymentDto.class;
    }

    public void onPayNow(View view) {
        openApp(PaymentActivity.class,
                new String[]{"totalDue", "description"},
                new String[]{totalDue, description});
    }
}
