/*
 * Checks that the dashboard shows the signed-in login's weights and bag counts per colour for the
 * chosen date, and zeroes and hides them for a date with no bags. Each test syncs visits through
 * ScreenTest.sync, opens the activity, then polls with waitFor until the reply fills the views.
 */
package com.qualenor;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.app.helper.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DashboardActivityTest extends ScreenTest {
    private DashboardActivity openWithTodaysVisits() throws Exception {
        String today = AppUtil.getCurrentDate();
        // A barcode of Q3 stands for three bags, so this visit adds one Blue and three Red bags.
        sync(LOGIN, "123", today + " 09:10", "Blue,1.5,1230000001~Red,2.25,Q3");
        sync(LOGIN, "456", today + " 11:40", "Blue,0.5,4560000001~Yellow_C,1.0,Q2");
        // Synced under OTHER_LOGIN, so its 9.0 Blue is left out of LOGIN's figures.
        sync(OTHER_LOGIN, "123", today + " 12:00", "Blue,9.0,1230000002");
        // Lies on a fixed past day, so it only shows once that date is picked.
        sync(LOGIN, "123", "01-Jan-2026 10:00", "White,4.0,1230000003");
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        assertEquals(today, activity.etDate.getText().toString());
        // The total count stays empty until the dashboard reply has arrived.
        waitFor(() -> activity.et_total_qty.length() > 0);
        return activity;
    }

    private static String figures(TextView... views) {
        StringBuilder text = new StringBuilder();
        for (TextView view : views)
            text.append(view.getText()).append(' ');
        return text.toString().trim();
    }

    @Test
    public void showsTheTotalsOfTheDate() throws Exception {
        DashboardActivity activity = openWithTodaysVisits();
        // Blue 1.5 + 0.5 = 2.0 over 2 bags, Red Q3 gives 3 and Yellow_C Q2 gives 2, so the totals
        // are 5.25 and 7, from two HCFs (123 and 456) over two syncs.
        assertEquals("2.0 2 2.25 3 0.0 0 0.0 0 1.0 2 5.25 7 2 2", figures(activity.et_blue_weight, activity.et_blue_qty,
                activity.et_red_weight, activity.et_red_qty, activity.et_yellow_weight, activity.et_yellow_qty,
                activity.et_white_weight, activity.et_white_qty, activity.et_yellow_c_weight, activity.et_yellow_c_qty,
                activity.et_total_weight, activity.et_total_qty, activity.hcf_visited, activity.collection));

        pickDate(activity.etDate, 2026, 0, 1);
        assertEquals("01-Jan-2026", activity.etDate.getText().toString());
        waitFor(() -> activity.et_white_weight.getText().toString().equals("4.0"));
        assertEquals("1 4.0 1 1 1", figures(activity.et_white_qty, activity.et_total_weight, activity.et_total_qty,
                activity.hcf_visited, activity.collection));
    }

    @Test
    public void aDateWithNothingZeroesAndHidesTheFigures() throws Exception {
        DashboardActivity activity = openWithTodaysVisits();
        pickDate(activity.etDate, 2026, 0, 2);
        waitFor(() -> activity.lay_dashboard.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.text.getVisibility());
        // An emptied figure reads 0, not 0.0.
        assertEquals("0 0 0 0 0 0", figures(activity.et_blue_weight, activity.et_blue_qty, activity.et_total_weight,
                activity.et_total_qty, activity.hcf_visited, activity.collection));
        assertEquals("No collection on 02-Jan-2026", ShadowToast.getTextOfLatestToast());
    }
}
