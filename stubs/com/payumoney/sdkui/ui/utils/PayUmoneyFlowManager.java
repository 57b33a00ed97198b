// Stand-in for the PayUmoney SDK (a billing service that cannot run here): starts the payment flow,
// whose screen (PayUmoneyFlowActivity) answers for the payment request code.
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.sdkui.ui.activities.PayUmoneyFlowActivity;

public class PayUmoneyFlowManager {

    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";
    public static final String KEY_PAYMENT_PARAM = "KEY_PAYMENT_PARAM";

    public static void startPayUMoneyFlow(PayUmoneySdkInitializer.PaymentParam paymentParam, Activity activity,
                                          int style, boolean overrideResultScreen) {
        Intent intent = new Intent(activity, PayUmoneyFlowActivity.class);
        intent.putExtra(KEY_PAYMENT_PARAM, paymentParam);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
