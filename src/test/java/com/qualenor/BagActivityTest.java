/*
 * Drives BagActivity under Robolectric and checks both the screen and the local tables, which it
 * reads back through DbHelper.getAllData. Each test opens the screen for HCF "123" through open
 * and works the colour-card dialogs, the scanner result, the delete confirmation or the Complete
 * button. It then asserts the toasts, dialogs, list and stored rows. Every open reads the
 * barcodeStatus field, so changing it affects only screens opened afterwards; context, service,
 * sync, signIn and waitFor are inherited from ScreenTest.
 */
package com.qualenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.collection.CollectionDetailInfo;
import com.app.collection.HCFInfo;
import com.app.db.DbHelper;
import com.app.helper.AppUtil;
import com.google.android.gms.vision.barcode.Barcode;
import com.notbytes.barcode_reader.BarcodeReaderActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BagActivityTest extends ScreenTest {
    /** A TblInsCollection row, with the answer the web service gave. */
    public static class Visit {
        public int id;
        public String insId, ResponseMessage;
    }

    private String barcodeStatus = "1";

    private BagActivity open(String hindiName, Intent extras) {
        HCFInfo hcf = new HCFInfo();
        hcf.HCFID = "123";
        hcf.HCFName = "City Clinic";
        hcf.HCFNameInHindi = hindiName;
        hcf.BarcodeStatus = barcodeStatus;
        // The HCF goes under "HOSPITAL" and "C1" under "BMWCollectionID" after the caller's
        // extras, so these two keys win over any same keys there.
        Intent intent = new Intent(context, BagActivity.class).putExtras(extras)
                .putExtra("HOSPITAL", hcf).putExtra("BMWCollectionID", "C1");
        // setup runs the screen's lifecycle through create and start up to resumed and visible.
        return Robolectric.buildActivity(BagActivity.class, intent).setup().get();
    }

    private BagActivity open() {
        return open("सिटी क्लिनिक", new Intent());
    }

    private static Dialog tapCard(BagActivity activity, int cardId) {
        // Runs work already posted to the main thread first, so the list and dialogs are settled
        // before the tap. The latest dialog is the one the tap opened, if it opened any.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(cardId).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the dialog's fields, clearing their errors, and taps Save. */
    private static void fill(Dialog dialog, String barcode, String quantity, String kg, String g) {
        int[] fields = {R.id.et_barcode, R.id.et_qty, R.id.et_weight, R.id.et_weight_in_grm};
        String[] texts = {barcode, quantity, kg, g};
        for (int i = 0; i < fields.length; i++) {
            EditText field = dialog.findViewById(fields[i]);
            field.setText(texts[i]);
            // Errors are cleared before Save, so any error read afterwards was set by this save.
            field.setError(null);
        }
        dialog.findViewById(R.id.btn_save).performClick();
    }

    private static List<CollectionDetailInfo> bags() throws Exception {
        // An empty where clause reads every row of the table.
        return DbHelper.getAllData("TblCollectionDetail", "", CollectionDetailInfo.class);
    }

    private static List<Visit> visits() throws Exception {
        return DbHelper.getAllData("TblInsCollection", "", Visit.class);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String error(Dialog dialog, int id) {
        CharSequence error = ((TextView) dialog.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void opensForTheHcfInTheChosenLanguage() throws Exception {
        BagActivity activity = open();
        assertEquals("City Clinic", activity.getSupportActionBar().getTitle());
        assertEquals(AppUtil.getCurrentDate(), activity.getSupportActionBar().getSubtitle());
        assertEquals(1, visits().size());
        assertEquals("123", visits().get(0).insId);

        // commit writes the language synchronously, so the next open already reads "hi".
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("language", "hi").commit();
        assertEquals("सिटी क्लिनिक", open().getSupportActionBar().getTitle());
        // An empty Hindi name falls back to the English name.
        assertEquals("City Clinic", open("", new Intent()).getSupportActionBar().getTitle());
        assertEquals("the same group is found again", 1, visits().size());
    }

    @Test
    public void savesABarcodeBagAndAQuantityBag() throws Exception {
        BagActivity activity = open();
        Dialog dialog = tapCard(activity, R.id.card_view_blue);
        assertEquals("Blue", text(dialog, R.id.view_));
        // Kg "12" and g "345" are saved as weight "12.345".
        fill(dialog, "0001234567890", "", "12", "345");
        assertFalse(dialog.isShowing());
        assertEquals("Data saved", ShadowToast.getTextOfLatestToast());

        dialog = tapCard(activity, R.id.card_view_red);
        // Choosing No switches the dialog to a quantity: quantity "3" is saved as barcode "Q3",
        // and kg "2" with g "0" as weight "2.0".
        dialog.findViewById(R.id.rb_no).performClick();
        assertFalse(((RadioButton) dialog.findViewById(R.id.rb_yes)).isChecked());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.et_qty).getVisibility());
        fill(dialog, "", "3", "2", "0");

        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        List<CollectionDetailInfo> bags = bags();
        int group = visits().get(0).id;
        // Both bags sit under the one visit row that open created.
        assertEquals(2, DbHelper.getAllData("TblCollectionDetail", "where groupId=" + group, CollectionDetailInfo.class).size());
        assertEquals("Blue 12.345 0001234567890", bags.get(0).color + " " + bags.get(0).weight + " " + bags.get(0).barCode);
        assertEquals("Red 2.0 Q3", bags.get(1).color + " " + bags.get(1).weight + " " + bags.get(1).barCode);

        // Only screens opened from here on get a null BarcodeStatus, which hides the no-barcode
        // choice.
        barcodeStatus = null;
        dialog = tapCard(open(), R.id.card_view_white);
        assertEquals(View.GONE, dialog.findViewById(R.id.lay_without_barcode).getVisibility());
        fill(dialog, "0000000123", "", "1", "0");
        // This is the third bag stored, so it is at index 2.
        assertEquals("under five digits after the zeros", "0000000123", bags().get(2).barCode);
    }

    @Test
    public void eachFailedCheckSetsItsErrorAndSavesNothing() throws Exception {
        BagActivity activity = open();
        Dialog dialog = tapCard(activity, R.id.card_view_white);
        String weightError = "Please enter a correct weight";
        // Each row holds barcode, kg, g, the field that must show the error, and the message. The
        // same dialog is reused, so the rows run in order. For example, kg "2500" with g "1" and
        // kg "1" with g "1000" both fail, the latter on the gram field.
        Object[][] checks = {
                {"", "1", "0", R.id.et_barcode, "Please enter the barcode"},
                {"123456789", "1", "0", R.id.et_barcode, "Invalid barcode, please rescan"},
                {"0009990000000", "1", "0", R.id.et_barcode, "Invalid barcode for selected hcf!"},
                {"1230000001", "", "", R.id.et_weight, "Please enter the weight"},
                {"1230000001", "0", "0", R.id.et_weight, weightError},
                {"1230000001", "2500", "1", R.id.et_weight, weightError},
                {"1230000001", "1", "1000", R.id.et_weight_in_grm, weightError}};
        for (Object[] check : checks) {
            fill(dialog, (String) check[0], "", (String) check[1], (String) check[2]);
            assertEquals(check[4], error(dialog, (int) check[3]));
        }
        ((EditText) dialog.findViewById(R.id.et_weight_in_grm)).setText("");
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("an empty g is filled with 0 first", "0", text(dialog, R.id.et_weight_in_grm));

        // After No, an empty or zero quantity is refused even with a valid weight.
        dialog.findViewById(R.id.rb_no).performClick();
        fill(dialog, "", "", "1", "0");
        assertEquals("Please enter the quantity", error(dialog, R.id.et_qty));
        fill(dialog, "", "0", "1", "0");
        assertEquals("Please enter the quantity", error(dialog, R.id.et_qty));

        // After every refusal the dialog stays open and no bag has been stored.
        assertTrue(dialog.isShowing());
        assertEquals(0, bags().size());
    }

    private static Intent scanned(String rawValue) {
        // Shapes a scanner result the way BarcodeReaderActivity returns it: a Barcode under its
        // KEY_CAPTURED_BARCODE extra.
        Barcode barcode = new Barcode();
        barcode.rawValue = rawValue;
        return new Intent().putExtra(BarcodeReaderActivity.KEY_CAPTURED_BARCODE, barcode);
    }

    @Test
    public void scannedBarcodeReopensTheDialogInTheSameColour() throws Exception {
        BagActivity activity = open();
        Dialog dialog = tapCard(activity, R.id.card_view_yellow);
        dialog.findViewById(R.id.scan_barcode).performClick();
        assertFalse(dialog.isShowing());
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeReaderActivity.class.getName(), scan.getComponent().getClassName());

        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, scanned(""));
        assertSame("an empty scan reopens nothing", dialog, ShadowDialog.getLatestDialog());

        // A non-empty value opens a new dialog in the colour tapped before the scan, with the
        // barcode filled in.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, scanned("1234500001"));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Yellow", text(dialog, R.id.view_));
        assertEquals("1234500001", text(dialog, R.id.et_barcode));
        fill(dialog, "1234500001", "", "3", "0");
        assertEquals("Yellow 1234500001", bags().get(0).color + " " + bags().get(0).barCode);
    }

    @Test
    public void deletesTheTappedBagOnlyOnYes() throws Exception {
        BagActivity activity = open();
        // Bags are stored straight through the screen's method, with the card id giving the
        // colour. Idling lets the list refresh before any row is tapped.
        activity.SaveCollectionDetail("1230000001", R.id.card_view_blue, "1.0");
        activity.SaveCollectionDetail("1230000002", R.id.card_view_red, "2.0");
        shadowOf(Looper.getMainLooper()).idle();

        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Delete this bag?", text(confirm, R.id.ttv_text));
        // No closes the confirmation without deleting; Yes then removes only the tapped first bag.
        confirm.findViewById(R.id.btn_no).performClick();
        assertEquals(2, bags().size());

        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals(1, bags().size());
        assertEquals("1230000002", bags().get(0).barCode);
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
    }

    private BagActivity openWithBag(String barcode) {
        BagActivity activity = open();
        // Stores one barcode bag and one quantity bag ("Q2"), so Complete has two bags to send.
        activity.SaveCollectionDetail(barcode, R.id.card_view_blue, "1.5");
        activity.SaveCollectionDetail("Q2", R.id.card_view_yellow_c, "0.5");
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void complete(BagActivity activity) {
        activity.findViewById(R.id.on_complete).performClick();
    }

    @Test
    public void completeSyncsTheVisitAndClears() throws Exception {
        BagActivity activity = openWithBag("1230000001");
        complete(activity);
        // Success finishes the screen, toasts the count and empties both tables. DataActivity then
        // lists the synced bags from the service.
        waitFor(activity::isFinishing);
        assertEquals("2 bags synced", ShadowToast.getTextOfLatestToast());
        assertEquals(0, bags().size());
        assertEquals(0, visits().size());

        DataActivity list = Robolectric.buildActivity(DataActivity.class,
                new Intent(context, DataActivity.class).putExtra("isOurSyncedData", true)).setup().get();
        waitFor(() -> list.recyclerView.getAdapter().getItemCount() == 2);
    }

    @Test
    public void completeRefusedKeepsTheBagsAndTheAnswer() throws Exception {
        // The same barcode is first synced under another login, so the service refuses this visit.
        sync(OTHER_LOGIN, "123", AppUtil.getCurrentDate() + " 09:00", "Blue,1.0,1230000001");
        BagActivity activity = openWithBag("1230000001");
        complete(activity);
        // Waits until the progress dialog has given way to the answer dialog.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        String answer = "Barcode 1230000001 is already synced";
        assertEquals(answer, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refusal text is kept on the visit row, and the bags stay for a later try.
        assertEquals(answer, visits().get(0).ResponseMessage);
        assertEquals(2, bags().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void completeWithAnExpiredLoginTellsTheCaller() throws Exception {
        // After signIn("999") the service reports the login as expired. The screen finishes with
        // RESULT_OK and IsLoginExpired set, and keeps the bags.
        signIn("999");
        BagActivity activity = openWithBag("1230000001");
        complete(activity);
        waitFor(activity::isFinishing);
        assertEquals("Your login has expired, please sign in again", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("IsLoginExpired", false));
        assertEquals(2, bags().size());
    }

    @Test
    public void completeOfflineEmptyOrFailing() throws Exception {
        BagActivity activity = open("", new Intent().putExtra("CollectionID", 99));
        // A screen with no saved bags only toasts that there is nothing to upload.
        complete(activity);
        assertEquals("Nothing for upload", ShadowToast.getTextOfLatestToast());

        activity = openWithBag("1230000001");
        // With the service stopped the call fails, which shows a toast and leaves the screen open.
        service.stop();
        complete(activity);
        waitFor(() -> "Technical problem, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When offline, Complete finishes the screen at once and the bags stay stored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idle();
        complete(activity);
        assertTrue(activity.isFinishing());
        assertEquals(2, bags().size());
    }
}
