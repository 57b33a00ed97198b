/*
 * Collects an amount and a payment mode, asks the server to prepare a payment, then routes it to
 * one of two gateways. onPayNow checks the input and sends an OnlinePaymentRequest through
 * putData. dataUpdated reads the server's PayUPaymentDto and either opens the web-link payment
 * screen or starts the PayUmoney SDK flow, whose outcome comes back through onActivityResult.
 * totalDue and description pass unchanged from the caller to whichever screen comes next.
 */
package com.garvevel.parent.qpass.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.OnlinePaymentRequest;
import com.garvevel.parent.qpass.dto.PayUPaymentDto;
import com.garvevel.parent.qpass.util.Constants;
import com.garvevel.parent.qpass.util.DataHandler;

public class PaymentActivity extends BaseActivity implements DataHandler<PayUPaymentDto> {

    public static String TAG = "PaymentActivity";
    /**
     * Initial defaults only; onCreate overwrites both with the values passed in, and they are
     * forwarded unchanged to the web-link and transaction-list screens.
     */
    String totalDue = "0";
    String description = "";
    /**
     * Prefilled with totalDue but editable; its current text is the amount sent and the amount
     * quoted in every result dialog.
     */
    EditText amountField;
    /**
     * Recomputed from the radio buttons on every Pay Now tap, so this default only matters before
     * the first tap.
     */
    private String paymentMode = "dc";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        loadAdd();
        totalDue = getProperty("totalDue", String.class);
        amountField = (EditText) findViewById(R.id.amount);
        amountField.setText(totalDue);
        description = getProperty("description", String.class);
        ((TextView) findViewById(R.id.description)).setText(description);
    }

    public void onPayNow(View view) {
        String amount = amountField.getText().toString();
        // An empty field makes the tap do nothing, with no dialog and no request.
        if (amount != null && !amount.isEmpty()) {
            CheckBox terms = (CheckBox) findViewById(R.id.terms);
            // The request is not built until the terms box is ticked; the dialog's OK clears the
            // shared session, and the early return leaves the form as it is.
            if (!terms.isChecked()) {
                new AlertDialog.Builder(PaymentActivity.this)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle("Please read and accept term and conditions to proceed")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppController.getInstance().clearSession();
                            }
                        }).show();
                return;
            }
            final PayUPaymentDto payUPaymentDto = new PayUPaymentDto();
            payUPaymentDto.amount = amount;
            OnlinePaymentRequest onlinePaymentRequest = new OnlinePaymentRequest();
            onlinePaymentRequest.amount = amount;
            onlinePaymentRequest.qpassId = AppController.qPassId;
            onlinePaymentRequest.sid = AppController.profile.sid;
            onlinePaymentRequest.name = AppController.profile.name;
            // Net banking wins if its button is checked, then debit card; when neither is checked
            // the mode falls back to "cc", so with no button selected the request asks for credit
            // card.
            if (((RadioButton) findViewById(R.id.radio_net)).isChecked()) {
                paymentMode = "nb";
            } else if (((RadioButton) findViewById(R.id.radio_dc)).isChecked()) {
                paymentMode = "dc";
            } else {
                paymentMode = "cc";
            }
            onlinePaymentRequest.paymentMode = paymentMode;
            // With this activity as handler, the server's reply comes back through the DataHandler
            // callbacks below.
            putData("onlinePayementRequest", this, onlinePaymentRequest);
        }
    }

    public void onRadioButtonClicked(View v) {

    }

    @Override
    public void dataUpdated(PayUPaymentDto payUPaymentDto, boolean fromCache) {
        hideProgress();
        // A missing gateway is treated as the web-link gateway, and the check is null-safe because
        // the constant is the receiver. The comparison ignores case, so "PAYU" and "payu" match
        // alike. This screen is finished after the web-link screen opens.
        if (payUPaymentDto.gateway == null || Constants.PAYMENT_GATEWAY_INSTAMOJO.equalsIgnoreCase(payUPaymentDto.gateway)) {
            openApp(PaymentInstamojoActivity.class,
                    new String[]{"link", "totalDue", "description", "text"},
                    new String[]{payUPaymentDto.paymentLink, totalDue, description, payUPaymentDto.paymentScreeText});
            finish();
        } else if (Constants.PAYMENT_GATEWAY_PAYU.equalsIgnoreCase(payUPaymentDto.gateway) && payUPaymentDto.startPayment) {
            startPayment(payUPaymentDto);
        }
    }


    private void startPayment(PayUPaymentDto payUPaymentDto) {
        try {
            // The server-computed hash is taken out of the DTO and the field cleared before the
            // builder reads the DTO; it is then attached to the built params with setMerchantHash.
            String hash = payUPaymentDto.hash;
            Log.d("Local Token", hash);
            payUPaymentDto.hash = null;
            PayUmoneySdkInitializer.PaymentParam.Builder builder = getBuilder(payUPaymentDto);
            PayUmoneySdkInitializer.PaymentParam paymentParam = builder.build();
            paymentParam.setMerchantHash(hash);
            // The SDK opens its own screen and reports back through onActivityResult with
            // PayUmoneyFlowManager.REQUEST_CODE_PAYMENT.
            PayUmoneyFlowManager.startPayUMoneyFlow(paymentParam, PaymentActivity.this, R.style.AppTheme_default, true);
        } catch (Exception e) {
            Log.d(TAG, "Error while preparing payment request");
            new AlertDialog.Builder(PaymentActivity.this)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle("Payment Failed")
                    .setMessage("Your transaction for Rs " + amountField.getText() + " can't be started, Please retry \n" + e.getMessage())
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppController.getInstance().clearSession();
                        }
                    }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "request code " + requestCode + " resultcode " + resultCode);
        // Only a result with the payment request code, RESULT_OK and non-null data is examined; a
        // cancel or any other result falls to the generic failure dialog at the end.
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null) {
            TransactionResponse transactionResponse = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
            // A response without PayU details counts as failed even though the SDK returned OK.
            if (transactionResponse != null && transactionResponse.getPayuResponse() != null) {
                if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                    // Success is confirmed, and its OK opens the transaction list with the same due
                    // amount and description.
                    new AlertDialog.Builder(PaymentActivity.this)
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle("Success")
                            .setMessage("Thanks for paying Rs " + amountField.getText())
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppController.getInstance().clearSession();
                                    onTransactions();
                                    finish();
                                }
                            }).show();
                } else {
                    new AlertDialog.Builder(PaymentActivity.this)
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle("Failed")
                            .setMessage("Your transaction for Rs " + amountField.getText() + " is failed \n" + transactionResponse.getMessage())
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppController.getInstance().clearSession();
                                }
                            }).show();
                }
                transactionResponse.getPayuResponse();
                transactionResponse.getTransactionDetails();
            } else {
                Log.d(TAG, "Error response : ");
                new AlertDialog.Builder(PaymentActivity.this)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle("Transaction Failed")
                        .setMessage("Your transaction for Rs " + amountField.getText() + " is failed, Please retry")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppController.getInstance().clearSession();
                            }
                        }).show();
            }
        } else {
            new AlertDialog.Builder(PaymentActivity.this)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle("Transaction Failed")
                    .setMessage("Your transaction for Rs " + amountField.getText() + " is failed, Please retry ")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppController.getInstance().clearSession();
                        }
                    }).show();
        }
    }

    /**
     * Copies the server's payment fields one to one into a PayUmoney builder, with testMode
     * driving the SDK's debug flag. The hash is not set here, because startPayment adds it after
     * build.
     */
    private  PayUmoneySdkInitializer.PaymentParam.Builder getBuilder(PayUPaymentDto payUPaymentDto) {
        PayUmoneySdkInitializer.PaymentParam.Builder builder = new PayUmoneySdkInitializer.PaymentParam.Builder();
        builder.setAmount(payUPaymentDto.amount)
                .setTxnId(payUPaymentDto.txnId)
                .setPhone(payUPaymentDto.phone)
                .setProductName(payUPaymentDto.productName)
                .setFirstName(payUPaymentDto.firstName)
                .setEmail(payUPaymentDto.email)
                .setsUrl(payUPaymentDto.sUrl)
                .setfUrl(payUPaymentDto.fUrl)
                .setUdf1(payUPaymentDto.udf1)
                .setUdf2(payUPaymentDto.udf2)
                .setUdf3(payUPaymentDto.udf3)
                .setUdf4(payUPaymentDto.udf4)
                .setUdf5(payUPaymentDto.udf5)
                .setUdf6(payUPaymentDto.udf6)
                .setUdf7(payUPaymentDto.udf7)
                .setUdf8(payUPaymentDto.udf8)
                .setUdf9(payUPaymentDto.udf9)
                .setUdf10(payUPaymentDto.udf10)
                .setIsDebug(payUPaymentDto.testMode)
                .setKey(payUPaymentDto.key)
                .setMerchantId(payUPaymentDto.merchantId);
        return builder;
    }

    @Override
    public void dataUpdateError() {
        // Only the progress is hidden; the form stays filled, so the user can tap Pay Now again.
        hideProgress();
    }

    @Override
    public Class<PayUPaymentDto> getModelClass() {
        return PayUPaymentDto.class;
    }

    /**
     * Called from the success dialog to open the transaction list with the same due amount and
     * description this screen received.
     */
    public void onTransactions() {
        openApp(OnlineTransactionsActivity.class,
                new String[]{"totalDue", "description"},
                new String[]{totalDue, description});
    }
}
