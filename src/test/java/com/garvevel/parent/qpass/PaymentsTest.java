/*
 * Drives the fees screen, the payment form and the transactions list against the test server,
 * covering both payment gateways and the case where no fee reply exists. The helpers chain
 * sign-in, the fees tile and the pay button, so each test starts at the screen it checks, and pay
 * ticks the terms box and picks a mode before it submits. Screens open only through next, which
 * waits for the started intent and then builds the activity. Dialogs are read through the
 * latest-dialog shadow, so each assertion sees the dialog raised by the step just before it.
 */
package com.garvevel.parent.qpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.garvevel.parent.qpass.view.FinanceActivity;
import com.garvevel.parent.qpass.view.HomeActivity;
import com.garvevel.parent.qpass.view.HomeScreeenActivity;
import com.garvevel.parent.qpass.view.OnlineTransactionsActivity;
import com.garvevel.parent.qpass.view.PaymentActivity;
import com.garvevel.parent.qpass.view.PaymentInstamojoActivity;
import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.activities.PayUmoneyFlowActivity;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 13-15: fees, paying online and the transactions list. */
public class PaymentsTest extends ServerTestBase {

    /**
     * Waits until the total line starts with a 4 or a 5, for example 45000 for QP1001, so the fee
     * reply is on screen before the caller reads it; an empty total times out.
     */
    private FinanceActivity fees(HomeActivity dashboard) {
        FinanceActivity fees = open(dashboard, "Fees Details", FinanceActivity.class);
        waitUntil(() -> text(fees, R.id.total).contains("Total fee : 5") || text(fees, R.id.total).contains("Total fee : 4"));
        return fees;
    }

    /**
     * Goes from sign-in, through the first student's fees, to the payment form, passing a null
     * view to the click handler.
     */
    private PaymentActivity payment(String qPassId) {
        FinanceActivity fees = fees(dashboard(qPassId));
        fees.onPayNow(null);
        return next(fees, PaymentActivity.class);
    }

    /** Ticks the terms box, picks the mode and asks the server for the payment. */
    private static void pay(PaymentActivity payment, int mode) {
        ((CheckBox) payment.findViewById(R.id.terms)).setChecked(true);
        ((RadioButton) payment.findViewById(mode)).setChecked(true);
        payment.onPayNow(null);
    }

    @Test
    public void feesShowTotalsAndPaymentsAndOpenPayingAndTransactions() {
        FinanceActivity fees = fees(dashboard("QP1001"));
        assertEquals("Total fee : 45000", text(fees, R.id.total));
        assertEquals("Paid : 30000", text(fees, R.id.paid));
        GridView payments = fees.findViewById(R.id.payments);
        assertEquals(2, payments.getAdapter().getCount());
        assertTrue(itemText(payments, 0).contains("B-1101"));
        assertEquals(View.VISIBLE, fees.findViewById(R.id.pay).getVisibility());

        // The form is prefilled with 15000, which matches the 45000 total less the 30000 paid, and
        // with the due term's description.
        fees.onPayNow(null);
        PaymentActivity payment = next(fees, PaymentActivity.class);
        assertEquals("15000", ((EditText) payment.findViewById(R.id.amount)).getText().toString());
        assertEquals("Term 2 fee", text(payment, R.id.description));

        // The transactions screen gets that same 15000 as its totalDue extra.
        fees.onTransactions(null);
        OnlineTransactionsActivity transactions = next(fees, OnlineTransactionsActivity.class);
        assertEquals("15000", transactions.getIntent().getStringExtra("totalDue"));
    }

    @Test
    public void payingIsOfferedOnlyWhereItIsAllowed() {
        // The second student under the same sign-in has fees, but the pay button is hidden for
        // that student.
        HomeScreeenActivity home = signIn("QP1001");
        home.onStudent2(null);
        HomeActivity second = next(home, HomeActivity.class);
        assertEquals(View.GONE, fees(second).findViewById(R.id.pay).getVisibility());

        // no fee reply yet: the first student's fees with the server down
        second.onHome(null);
        HomeScreeenActivity again = next(second, HomeScreeenActivity.class);
        // The server stops before the first student's fees were ever fetched, so no reply is kept
        // and the total shows its label with nothing after it.
        server.stop();
        again.onStudent1(null);
        FinanceActivity offline = open(next(again, HomeActivity.class), "Fees Details", FinanceActivity.class);
        waitUntil(() -> text(offline, R.id.total).equals("Total fee : "));
        // Even with no fee reply the pay button is visible, but tapping it raises a "Not
        // available" dialog, and the transactions button starts nothing.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.pay).getVisibility());
        offline.onPayNow(null);
        assertEquals("Not available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        offline.onTransactions(null);
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void instamojoPaymentIsRequestedThenListedAmongTheTransactions() {
        // With an empty amount, submitting raises no dialog at all: the latest dialog is still the
        // same object as before.
        PaymentActivity payment = payment("QP2002");
        EditText amount = payment.findViewById(R.id.amount);
        amount.setText("");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        payment.onPayNow(null);
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        // An amount is set but the terms box is still unticked, so the terms dialog appears.
        amount.setText("13000");
        payment.onPayNow(null);
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please read and accept term and conditions to proceed", shadowOf(terms).getTitle());

        // Net banking opens a web page whose link carries a TX-prefixed transaction id and the
        // amount.
        pay(payment, R.id.radio_net);
        PaymentInstamojoActivity instamojo = next(payment, PaymentInstamojoActivity.class);
        WebView page = instamojo.findViewById(R.id.web_view);
        String link = shadowOf(page).getLastLoadedUrl();
        assertTrue(link, link.startsWith("http://localhost:8080/pay/instamojo?txn=TX") && link.contains("amount=13000"));
        assertEquals("Payments by Instamojo", text(instamojo, R.id.text));

        // Pressing back before the gateway page reports success asks the user to confirm
        // cancelling.
        instamojo.onBackPressed();
        assertEquals("Are you sure you want to cancel the transaction?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // the gateway's page that ends a paid transaction carries this title
        shadowOf(page).pushEntryToHistory("imPaymentSuccess|" + link);
        // The shadow WebView loads no real page, so onPageFinished is called by hand; with the
        // success entry now in its history, back opens the transactions list instead of asking.
        shadowOf(page).getWebViewClient().onPageFinished(page, link);
        instamojo.onBackPressed();
        OnlineTransactionsActivity transactions = next(instamojo, OnlineTransactionsActivity.class);

        GridView list = transactions.findViewById(R.id.payments);
        // The two earlier sample transactions plus the new one make three, and the new one is
        // listed last as pending at the requested amount.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The link starts with "?txn=TX", so the id runs from after "txn=" up to the first '&';
        // for example "?txn=TX5&amount=13000" yields TX5.
        String txn = link.substring(link.indexOf("txn=") + 4, link.indexOf('&'));
        assertTrue(itemText(list, 2), itemText(list, 2).contains("PENDING : 13000") && itemText(list, 2).contains(txn));

        // Paying from the transactions screen prefills the form with that pending amount and the
        // term description.
        transactions.onPayNow(null);
        PaymentActivity again = next(transactions, PaymentActivity.class);
        assertEquals("13000", ((EditText) again.findViewById(R.id.amount)).getText().toString());
        assertEquals("Term 2 fee", text(again, R.id.description));
    }

    @Test
    public void payUmoneyFlowAnswersUnpaidAndOnlyAPaidResultOpensTheTransactions() {
        // Debit card starts the PayUmoney flow for a result instead of a web page.
        PaymentActivity payment = payment("QP1001");
        pay(payment, R.id.radio_dc);
        ShadowActivity.IntentForResult flow = waitForFlow(payment);

        // The gateway activity is created from the flow's own intent, and its untouched result is
        // handed back; that must show Failed and start no screen.
        Activity gateway = Robolectric.buildActivity(PayUmoneyFlowActivity.class, flow.intent).create().get();
        shadowOf(payment).receiveResult(flow.intent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        assertEquals("Failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(payment).getNextStartedActivity());

        // A SUCCESSFUL transaction response returned with RESULT_OK shows Success, and only
        // confirming that dialog opens the transactions list.
        Intent paid = new Intent().putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE,
                new TransactionResponse(TransactionResponse.TransactionStatus.SUCCESSFUL, "{\"status\":\"success\"}", "paid", null));
        shadowOf(payment).receiveResult(flow.intent, Activity.RESULT_OK, paid);
        assertEquals("Success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(payment, OnlineTransactionsActivity.class);
    }

    /** Waits for the payment flow started for the payment request code. */
    private static ShadowActivity.IntentForResult waitForFlow(PaymentActivity payment) {
        // A one-element array lets the lambda keep the intent it found from one poll to the next.
        ShadowActivity.IntentForResult[] flow = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> {
            // Intents started for a result with other request codes are drained and skipped; if
            // the queue empties first, the poll returns false and waitUntil runs the looper again.
            while (flow[0] == null || flow[0].requestCode != PayUmoneyFlowManager.REQUEST_CODE_PAYMENT) {
                if ((flow[0] = shadowOf(payment).getNextStartedActivityForResult()) == null) {
                    return false;
                }
            }
            return true;
        });
        // Draining the plain started-activity queue as well stops a later check, such as the
        // assertNull after Failed, from picking up the flow's own intent.
        while (shadowOf(payment).getNextStartedActivity() != null) {
            // the flow's intent is also among the plainly started ones
        }
        return flow[0];
    }
}
