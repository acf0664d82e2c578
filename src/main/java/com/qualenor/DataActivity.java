/*
 * Lists synced collection rows for one date, fetched from a web service, in a RecyclerView. The
 * launching intent's isOurSyncedData flag is read once in onCreate; it selects the toolbar title
 * and is sent with every request. onCreate writes today into the date field, builds the list and
 * its adapter once, then calls GetBMWCollectionOfHCF; DatePopup rewrites the date field and calls
 * it again. Each response either hands the parsed rows to the same adapter or shows the text view
 * in place of the list. onDestroy cancels the last enqueued request.
 */
package com.qualenor;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.adapter.SyncedDataAdapter;
import com.app.collection.SyncedData;
import com.app.helper.ItemOffsetDecoration;
import com.app.helper.SettingPreferences;
import com.app.rest.ApiClient;
import com.app.rest.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataActivity extends BaseActivity 
{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_date)
    TextView etDate;
    @BindView(R.id.text)
    TextView text;
    
    SyncedDataAdapter syncedDataAdapter;

    private static final int REQUEST_CODE_LIST = 4371;
    /**
     * Only the latest request is kept, so onDestroy cancels that one and not earlier ones whose
     * responses may still arrive.
     */
    Call<String> callSyncedData;

    boolean isOurSyncedData = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synced_data);

        setSupportActionBar(toolbar);
        showBackOnToolbar();

        // Defaults to false when the extra is absent, which selects the BMW data title.
        isOurSyncedData = getIntent().getBooleanExtra("isOurSyncedData",false);
        if(!isOurSyncedData)
            getSupportActionBar().setTitle(getResources().getString(R.string.bmw_data));
        else
            getSupportActionBar().setTitle(getResources().getString(R.string.our_synced_data));

        // An English default locale keeps MMM month abbreviations in English, both here and in
        // DatePopup's formatter, which has no explicit locale.
        Locale.setDefault(new Locale("en"));
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        // Must be set before GetBMWCollectionOfHCF runs, since that method reads the date back
        // from this field.
        etDate.setText(""+sdf.format(c.getTime()));

        //============================
        // setup to get collection data
        //============================
        recyclerView.setHasFixedSize(true);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getApplicationContext(), R.dimen.spacing2);
        recyclerView.addItemDecoration(itemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created once and reused; later responses pass new rows to it instead of
        // replacing it.
        syncedDataAdapter = new SyncedDataAdapter(DataActivity.this);
        recyclerView.setAdapter(syncedDataAdapter);

        GetBMWCollectionOfHCF();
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
        Locale.setDefault(new Locale("en"));
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // The picker always opens at the current date, not at the date already shown.
        DatePickerDialog datePickerDialog = new DatePickerDialog(DataActivity.this,
                R.style.myDatePicker, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                int day = view.getDayOfMonth();
                int month = view.getMonth();
                int year1 = view.getYear();

                // Date(int, int, int) expects the year minus 1900 and a zero-based month, the same
                // base DatePicker.getMonth uses.
                Date date = new Date(year1 - 1900, month, day);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                String strDate = dateFormat.format(date);
                et_date.setText(strDate);

                // Reloads for the new date; et_date must already hold it because the request reads
                // that field.
                GetBMWCollectionOfHCF();
            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    //===========================================================================================
    // Get the BMW collection list for the selected date
    //===========================================================================================
    private void GetBMWCollectionOfHCF()
    {
        showProgressBar();
        String strLanguageCode = "";
        // Language tag mapping: hi gives hi-IN, en gives en-US, and any other stored value gives
        // gu-IN; the comparison ignores case.
        if(new SettingPreferences(getApplicationContext()).getLanguage().equalsIgnoreCase("hi"))
            strLanguageCode = "hi-IN";
        else if(new SettingPreferences(getApplicationContext()).getLanguage().equalsIgnoreCase("en"))
            strLanguageCode = "en-US";
        else 
            strLanguageCode = "gu-IN";
        
        // The displayed dd-MMM-yyyy text is sent with slashes in place of dashes.
        String date = etDate.getText().toString().replace("-", "/");
        ApiInterface apiService = ApiClient.getClientString("https://service.example/ws/").create(ApiInterface.class);
        
        // The intent flag travels with the login ID, date and language tag on every request.
        callSyncedData = apiService.GetBMWCollectionList(""+loginPreferences.getDriverRegLoginLogsID(),
                date, isOurSyncedData,strLanguageCode);
        callSyncedData.enqueue(new Callback<String>() 
        {
            @Override
            public void onResponse(Call<String> call, Response<String> response) 
            {
                try
                {
                    if (response.body()!= null)
                    {
                        Log.e("onResponse", response.body());

                        JSONObject json = new JSONObject(response.body());
                        String ResponseMessage = json.getString("ResponseMessage");
                        Boolean IsExpired = json.getBoolean("IsLoginExpired");

                        // Success here is signalled by an empty ResponseMessage; any other message
                        // is shown as a toast with the list hidden.
                        if (ResponseMessage.equals("") || ResponseMessage == null)
                        {
                            JSONArray RowsArray = json.getJSONArray("Rows");
                            Type listType = new TypeToken<List<SyncedData>>() {}.getType();
                            // The Rows array is serialised again and parsed into SyncedData
                            // objects; a missing Rows key throws JSONException into the catch
                            // below.
                            List<SyncedData> getdata = new Gson().fromJson(RowsArray.toString(), listType);
                            // Both null and an empty list show the text view; the list is hidden
                            // but not cleared, so the adapter keeps its previous rows until the
                            // next non-empty result.
                            if(getdata!=null && !getdata.isEmpty())
                            {
                                text.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                syncedDataAdapter.updateAll(getdata);
                            }
                            else
                            {
                                text.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } 
                        else
                        {
                            text.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            showToast(ResponseMessage);
                        }
                    }
                }
                catch (Exception ex)
                {
                    // Parse failures are only printed, so the views keep whatever state they had.
                    ex.printStackTrace();
                } 
                finally 
                {
                    // Dismisses the progress bar on every delivered response, including a null
                    // body or a thrown exception.
                    dismissProgressBar();
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                // Network errors and cancellations from onDestroy arrive here.
                Log.e("on Failure", t.toString());
                dismissProgressBar();
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling keeps a late response from updating the views of a destroyed activity.
        if(callSyncedData!=null)
           callSyncedData.cancel();
    }
}
