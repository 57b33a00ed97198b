// Stand-in for the PayUmoney SDK's payment screen (a billing service that cannot run here): no
// payment can be made, so it always answers unpaid, a FAILED transaction.
package com.payumoney.sdkui.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

public class PayUmoneyFlowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayUmoneySdkInitializer.PaymentParam param = (PayUmoneySdkInitializer.PaymentParam)
                getIntent().getSerializableExtra(PayUmoneyFlowManager.KEY_PAYMENT_PARAM);
        String txnId = param == null ? null : param.getParams().get("txnid");
        TransactionResponse response = new TransactionResponse(TransactionResponse.TransactionStatus.FAILED,
                "{\"status\":\"failure\",\"txnid\":\"" + txnId + "\"}",
                "Online payment is not available", null);
        setResult(RESULT_OK, new Intent().putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE, response));
        finish();
    }
}
