/*
 * Shows one driver's summary for a chosen date: bag weights and counts for each colour, totals,
 * and visited and collection counts, all fetched from a web service. onCreate writes today into
 * the date field and calls GetDriverDashboard. DatePopup rewrites that field and calls it again,
 * so the field's text is the only carrier of the selected date. Each response either fills the
 * fourteen figures through setData, or zeroes them with ClearData and shows the text view in place
 * of the layout. onDestroy cancels whichever request was enqueued last.
 */
package com.qualenor;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.collection.Dashboard;
import com.app.helper.SettingPreferences;
import com.app.rest.ApiClient;
import com.app.rest.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends BaseActivity 
{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_date)
    TextView etDate;
    @BindView(R.id.lay_dashboard)
    LinearLayout lay_dashboard;
    @BindView(R.id.text)
    TextView text;
    private static final int REQUEST_CODE_LIST = 4371;
    /**
     * Holds only the most recently enqueued request; each new date selection replaces it, so
     * onDestroy can cancel only that one.
     */
    Call<String> callDashboard;

    //=============
    // Dashboard data
    //=============
    @BindView(R.id.collection)
    TextView collection;
    @BindView(R.id.hcf_visited)
    TextView hcf_visited;
    @BindView(R.id.et_red_weight)
    TextView et_red_weight;
    @BindView(R.id.et_red_qty)
    TextView et_red_qty;
    @BindView(R.id.et_blue_weight)
    TextView et_blue_weight;
    @BindView(R.id.et_blue_qty)
    TextView et_blue_qty;
    @BindView(R.id.et_yellow_weight)
    TextView et_yellow_weight;
    @BindView(R.id.et_yellow_qty)
    TextView et_yellow_qty;
    @BindView(R.id.et_white_weight)
    TextView et_white_weight;
    @BindView(R.id.et_white_qty)
    TextView et_white_qty;
    @BindView(R.id.et_yellow_c_weight)
    TextView et_yellow_c_weight;
    @BindView(R.id.et_yellow_c_qty)
    TextView et_yellow_c_qty;
    @BindView(R.id.et_total_weight)
    TextView et_total_weight;
    @BindView(R.id.et_total_qty)
    TextView et_total_qty;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        setSupportActionBar(toolbar);
        showBackOnToolbar();
        getSupportActionBar().setTitle(getResources().getString(R.string.dashboard));

        // Forcing the process-wide default locale to English makes the MMM pattern produce English
        // month abbreviations, and that text is what later goes to the server.
        Locale.setDefault(new Locale("en"));
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        // The date must be written here before GetDriverDashboard runs, because that method reads
        // the date back out of this field.
        etDate.setText(""+sdf.format(c.getTime()));

        GetDriverDashboard();
    }

    @OnClick({R.id.et_date})
    public void onClickEvent(View view)
    {
        switch (view.getId())
        {
            case R.id.et_date:
                DatePopup(etDate);
                break;
        }
    }

    //======================================
    // DatePicker opening at today's date
    //======================================
    public void DatePopup(final TextView et_date)
    {
        // Set again here because the listener below formats with a SimpleDateFormat that has no
        // explicit locale and so uses the default.
        Locale.setDefault(new Locale("en"));
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // The picker always opens at the current date, not at the date already shown in et_date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(DashboardActivity.this,
                R.style.myDatePicker, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                int day = view.getDayOfMonth();
                int month = view.getMonth();
                int year1 = view.getYear();

                // The Date(int, int, int) constructor adds 1900 to its year argument and takes a
                // zero-based month, the same base DatePicker.getMonth uses, so only the year needs
                // adjusting.
                Date date = new Date(year1 - 1900, month, day);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                // Gives a two-digit day, an English month abbreviation and a four-digit year
                // joined by dashes, the same shape onCreate writes.
                String strDate = dateFormat.format(date);
                et_date.setText(strDate);

                // Refetches at once for the new date; the field must already hold it because the
                // request reads it from there.
                GetDriverDashboard();
            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    //==============================================
    // Get dashboard data for the selected date
    //==============================================
    private void GetDriverDashboard()
    {
        // The progress bar is dismissed in the finally block of onResponse and in onFailure, so
        // every finished or failed call hides it.
        showProgressBar();
        String strLanguageCode = "";
        // Maps the stored language setting, compared case-insensitively, to a tag for the server:
        // hi gives hi-IN, en gives en-US, and any other value falls back to gu-IN.
        if(new SettingPreferences(getApplicationContext()).getLanguage().equalsIgnoreCase("hi"))
            strLanguageCode = "hi-IN";
        else if(new SettingPreferences(getApplicationContext()).getLanguage().equalsIgnoreCase("en"))
            strLanguageCode = "en-US";
        else 
            strLanguageCode = "gu-IN";
        
        // Dashes become slashes, so field text in dd-MMM-yyyy form is sent as dd/MMM/yyyy.
        String date = etDate.getText().toString().replace("-", "/");
        ApiInterface apiService = ApiClient.getClientString("https://service.example/ws/").create(ApiInterface.class);

        callDashboard = apiService.GetDriverDashboard(""+loginPreferences.getDriverRegLoginLogsID(),date,strLanguageCode);
        // Retrofit runs the request off the main thread and delivers onResponse or onFailure back
        // on the Android main thread, which is why the callbacks can change views directly.
        callDashboard.enqueue(new Callback<String>()
        {
            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {
                try
                {
                    // A null body, as Retrofit gives for a non-2xx status, skips all view changes;
                    // only the progress bar is dismissed.
                    if (response.body() != null)
                    {
                        Log.e("onResponse", response.body());

                        // getBoolean and getString throw JSONException when a key is missing, and
                        // the catch below swallows it, leaving the previous figures on screen.
                        JSONObject json = new JSONObject(response.body());
                        Boolean IsSucceeded = json.getBoolean("IsSucceeded");
                        String ResponseMessage = json.getString("ResponseMessage");
                        Boolean IsExpired = json.getBoolean("IsLoginExpired");
                        // IsSucceeded alone picks the branch; on failure the server's
                        // ResponseMessage is shown as a toast.
                        if (IsSucceeded)
                        {
                            Type type = new TypeToken<Dashboard>() {}.getType();
                            // The whole response object, envelope keys included, is handed to
                            // Gson, so the Dashboard fields are read from top-level keys of the
                            // same JSON.
                            Dashboard getdata = new Gson().fromJson(json.toString(), type);
                            // A null result falls back to the same zeroed, hidden state as an
                            // unsuccessful response, but without a toast.
                            if(getdata!=null)
                            {
                                text.setVisibility(View.GONE);
                                lay_dashboard.setVisibility(View.VISIBLE);
                                setData(getdata);
                            }
                            else
                            {
                                ClearData();
                                text.setVisibility(View.VISIBLE);
                                lay_dashboard.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            ClearData();
                            text.setVisibility(View.VISIBLE);
                            lay_dashboard.setVisibility(View.GONE);
                            showToast(ResponseMessage);
                        }
                    }
                }
                catch (Exception ex)
                {
                    // Parse or view errors are only printed; the user gets no message in this
                    // case.
                    ex.printStackTrace();
                }
                finally 
                {
                    dismissProgressBar();
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                // Network errors and cancellation from onDestroy arrive here; only the log and the
                // progress bar are touched.
                Log.e("on Failure", t.toString());
                dismissProgressBar();
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling keeps a late response from being parsed into the views of a destroyed
        // activity; Retrofit reports the cancellation through onFailure instead.
        if(callDashboard!=null)
           callDashboard.cancel();
    }

    /**
     * Copies the fourteen server figures into their text views; concatenating with a string turns
     * each value into text, so the CharSequence overload of setText is used.
     */
    public void setData(Dashboard dashboard) 
    {
        et_red_weight.setText(""+dashboard.R_Weight);
        et_red_qty.setText(""+dashboard.R_Count);

        et_blue_weight.setText(""+dashboard.B_Weight);
        et_blue_qty.setText(""+dashboard.B_Count);

        et_yellow_weight.setText(""+dashboard.Y_Weight);
        et_yellow_qty.setText(""+dashboard.Y_Count);

        et_white_weight.setText(""+dashboard.W_Weight);
        et_white_qty.setText(""+dashboard.W_Count);

        et_yellow_c_weight.setText(""+dashboard.YC_Weight);
        et_yellow_c_qty.setText(""+dashboard.YC_Count);

        // Totals are taken from the server's own fields rather than summed here from the five
        // colour rows.
        et_total_qty.setText(""+dashboard.TotalBag_Count);
        et_total_weight.setText(""+dashboard.TotalBag_Weight);

        hcf_visited.setText(""+dashboard.VisitedHCF_Count);
        collection.setText(""+dashboard.Collection_Count);
    }

    /**
     * Resets the same fourteen views that setData fills to the text 0, for any date where no
     * dashboard data is available.
     */
    public void ClearData() 
    {
        et_red_weight.setText("0");
        et_red_qty.setText("0");

        et_blue_weight.setText("0");
        et_blue_qty.setText("0");

        et_yellow_weight.setText("0");
        et_yellow_qty.setText("0");

        et_white_weight.setText("0");
        et_white_qty.setText("0");

        et_yellow_c_weight.setText("0");
        et_yellow_c_qty.setText("0");

        hcf_visited.setText("0");
        collection.setText("0");

        et_total_qty.setText("0");
        et_total_weight.setText("0");
    }
}
