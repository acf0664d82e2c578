package com.qualenor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.app.rest.ApiClient;
import com.app.rest.ApiInterface;
import com.app.webservice.WebService;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs a screen against the web service stand-in, signed in as LOGIN (OTHER_LOGIN is active too). */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    static final String LOGIN = "501", OTHER_LOGIN = "502";
    final Context context = RuntimeEnvironment.getApplication();
    WebService service;

    @Before
    public void startService() throws Exception {
        service = new WebService(LOGIN, OTHER_LOGIN);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, service.start());
        signIn(LOGIN);
    }

    @After
    public void stopService() {
        // Lets ButterKnife take clicks again in the next test, as a phone's looper would
        shadowOf(Looper.getMainLooper()).idle();
        service.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    void signIn(String loginId) {
        context.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("DriverId", "7").putString("DriverRegLoginLogsID", loginId).commit();
    }

    /** Syncs a visit straight to the stand-in, as another phone would. */
    void sync(String loginId, String hcfId, String entryDate, String detail) throws Exception {
        String visit = "{\"DriverRegLoginLogsID\":\"" + loginId + "\",\"HCFID\":\"" + hcfId
                + "\",\"EntryDate\":\"" + entryDate + "\",\"CollectionStatus\":\"0\"}";
        String reply = ApiClient.getClientString("https://service.example/ws/").create(ApiInterface.class)
                .SyncBMWCollection(visit, detail, "en-US").execute().body();
        assertTrue(reply, reply.contains("\"IsSucceeded\":true"));
    }

    /** Lets the main looper run until the condition holds, as replies come in from the stand-in. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    /** Taps the date field and picks the date in the picker. */
    static void pickDate(TextView dateField, int year, int month, int day) {
        dateField.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
