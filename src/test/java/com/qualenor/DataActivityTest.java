/*
 * Checks that the data screen lists the bags synced on the chosen date and reports an expired
 * login. Bags from every login are listed unless the isOurSyncedData extra limits the list to the
 * signed-in login. Each test syncs two visits, opens the activity through open, and polls with
 * waitFor for the list.
 */
package com.qualenor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.helper.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DataActivityTest extends ScreenTest {
    private DataActivity open(boolean ours) throws Exception {
        String today = AppUtil.getCurrentDate();
        sync(LOGIN, "123", today + " 09:10", "Blue,1.5,1230000001~Red,2.25,Q3");
        sync(OTHER_LOGIN, "456", today + " 12:00", "White,9.0,4560000001");
        Intent intent = new Intent(context, DataActivity.class);
        if (ours)
            intent.putExtra("isOurSyncedData", true);
        return Robolectric.buildActivity(DataActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheBagsOfTheDate() throws Exception {
        DataActivity activity = open(false);
        assertEquals("BMW data", activity.getSupportActionBar().getTitle());
        // There are three rows: Blue and Red from LOGIN plus White from OTHER_LOGIN. The Q3 bag is
        // one row here, though it counts as three bags on the dashboard.
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, activity.text.getVisibility());
        // Rows keep sync order, so position 1 is the Red bag.
        View row = activity.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("123 Red Q3", ((TextView) row.findViewById(R.id.tv_hcf)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_color)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_barcode)).getText());

        pickDate(activity.etDate, 2026, 0, 2);
        waitFor(() -> activity.text.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }

    @Test
    public void ourSyncedDataLeavesOutOtherLogins() throws Exception {
        DataActivity activity = open(true);
        assertEquals("Our synced data", activity.getSupportActionBar().getTitle());
        // With the flag, OTHER_LOGIN's White bag drops out, leaving LOGIN's two.
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 2);
    }

    @Test
    public void anExpiredLoginIsToasted() throws Exception {
        // 999 is not among the logins the service was started with. open still syncs under LOGIN,
        // so only the screen's own request is refused.
        signIn("999");
        DataActivity activity = open(false);
        waitFor(() -> activity.text.getVisibility() == View.VISIBLE);
        assertEquals("Your login has expired, please sign in again", ShadowToast.getTextOfLatestToast());
    }
}
