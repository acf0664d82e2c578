/*
 * Records the waste bags collected at one health-care facility and uploads them to a web service.
 * The activity reads the facility, driver location and collection ids from its launching intent.
 * When no CollectionID is passed, it gets a group id from DbHelper.getGroupId, and it lists the
 * TblCollectionDetail rows of that group. Tapping a colour card opens a dialog that checks a
 * barcode or a quantity plus a weight and then stores a bag row; the scan icon hands off to a
 * barcode reader, whose result reopens the dialog. The complete button builds a JSON header and a
 * tilde-joined detail string and posts them, deleting the local rows when the server reports
 * success.
 */
package com.qualenor;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.adapter.CollectionAdapter;
import com.app.collection.CollectionDetailInfo;
import com.app.collection.HCFInfo;
import com.app.collection.TblInsCollection;
import com.app.db.DbHelper;
import com.app.helper.AlertDialogUtil;
import com.app.helper.AppUtil;
import com.app.helper.DateUtil;
import com.app.helper.ItemOffsetDecoration;
import com.app.helper.RecyclerItemClickSupport;
import com.app.helper.SettingPreferences;
import com.app.helper.ValidationManager;
import com.app.rest.ApiClient;
import com.app.rest.ApiInterface;
import com.google.android.gms.vision.barcode.Barcode;
import com.notbytes.barcode_reader.BarcodeReaderActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class BagActivity extends BaseActivity implements RecyclerItemClickSupport.OnItemClickListener<CollectionDetailInfo> {
    /**
     * Links launchBarCodeActivity to onActivityResult; results that carry any other request code
     * are ignored.
     */
    private static final int BARCODE_READER_ACTIVITY_REQUEST = 1208;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Passed on to DbHelper.getGroupId when a new group is created in onPostCreate.
     */
    public String BMWCollectionID;

    private HCFInfo hospitalInfo;
    private CollectionAdapter collectionAdapter;
    /**
     * Local group id: 0 means the intent carried no CollectionID, and onPostCreate then replaces
     * it. Bag rows are stored and listed under groupId equal to this value, and the upload reads
     * the TblInsCollection row with this id.
     */
    private int collectionId = 0;
    /**
     * Keeps the chosen colour card across the scanner round trip, because the dialog is dismissed
     * before the scanner starts and onActivityResult must reopen it for the same colour.
     */
    public int selectedViewID = -1;
    /**
     * Mode of the last dialog, carried into the next one: true shows the barcode entry, false
     * shows the quantity field. Only the Yes radio listener changes it.
     */
    public boolean isWithBarcode = true;
    /**
     * May be null; latitude and longitude then go out as empty strings, both to getGroupId and in
     * the upload header.
     */
    private Location driverLoc;
    private SettingPreferences settingPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bag);

        // The HOSPITAL extra must be present, since its fields are read right below, in every
        // dialog and in the barcode checks.
        hospitalInfo = (HCFInfo) getIntent().getSerializableExtra("HOSPITAL");
        driverLoc = getIntent().getParcelableExtra("DRIVER_LOCATION");
        BMWCollectionID = getIntent().getStringExtra("BMWCollectionID");
        collectionId = getIntent().getIntExtra("CollectionID", 0);
        settingPreferences = new SettingPreferences(getApplicationContext());
        // English uses HCFName; any other language uses HCFNameInHindi unless that is null or
        // empty.
        if (settingPreferences.getLanguage().equals("en"))
            getSupportActionBar().setTitle(hospitalInfo.HCFName);
        else
            getSupportActionBar().setTitle((hospitalInfo.HCFNameInHindi == null ||
                    hospitalInfo.HCFNameInHindi.equals("") ? hospitalInfo.HCFName : hospitalInfo.HCFNameInHindi));
        getSupportActionBar().setSubtitle(AppUtil.getCurrentDate());
        showBackOnToolbar();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(getApplicationContext(), R.dimen.spacing);
        recyclerView.addItemDecoration(itemOffsetDecoration);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The adapter is created here rather than in onCreate, so setListView must not run before
        // this point. The activity passes itself in, and its onItemClicked handles row taps.
        collectionAdapter = new CollectionAdapter(getApplicationContext(), this);
        recyclerView.setAdapter(collectionAdapter);
        // Sets the process-wide default locale to English so that "MMM" formats an English month
        // abbreviation, whatever the device language.
        Locale.setDefault(new Locale("en"));
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String date = simpleDateFormat.format(calendar.getTime());
        String time = DateUtil.getTime(new SimpleDateFormat("hh:mm a").format(calendar.getTime()));
        // Runs only when no CollectionID extra was given. The driver id, HCFID, current date and
        // time, location and BMWCollectionID then produce a new group id; reopening an existing
        // collection reuses the id that was passed in.
        if (collectionId == 0)
            collectionId = DbHelper.getGroupId("" + loginPreferences.getDriverId(), hospitalInfo.HCFID, date, time,
                    (driverLoc == null ? "" : "" + driverLoc.getLatitude()), (driverLoc == null ? "" : "" + driverLoc.getLongitude()), BMWCollectionID, 0);
        setListView();
    }

    @OnClick({R.id.card_view_blue, R.id.card_view_white, R.id.card_view_red, R.id.card_view_yellow, R.id.card_view_yellow_c})
    public void OnPickColorEvent(View view) {
        // Stored so that a scan started from this dialog can reopen it for the same colour.
        selectedViewID = view.getId();
        showScanDialog(view.getId(), "");
    }

    public void SaveCollectionDetail(String barcode, int viewId, String weight) {
        // The colour name comes from getColorName(viewId). A result of -1 is treated as failure,
        // so no toast is shown and the list is not reloaded.
        long returnedValue = DbHelper.saveCollectionDetail(collectionId, barcode, getColorName(viewId), weight);
        if (returnedValue != -1) {
            showToast(getString(R.string.data_saved));
            setListView();
        }
    }

    @OnClick(R.id.on_complete)
    public void onClickEvent(View view) {
        uploadBMWCollection();
    }

    private void setListView() {
        try {
            // Reloads every bag row of the current group into the adapter. If the query throws,
            // the stack trace is printed and the list keeps its previous content.
            List<CollectionDetailInfo> userLocalInfoList = DbHelper.getAllData("TblCollectionDetail", "where groupId=" + collectionId, CollectionDetailInfo.class);
            collectionAdapter.updateAll(userLocalInfoList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void launchBarCodeActivity() {
        // The captured barcode comes back through onActivityResult under
        // BARCODE_READER_ACTIVITY_REQUEST.
        Intent intent = BarcodeReaderActivity.getLaunchIntent(this, true, false);
        startActivityForResult(intent, BARCODE_READER_ACTIVITY_REQUEST);
    }

    /**
     * Builds a new dialog on each call. The barcode is empty when the dialog is opened from a
     * colour card and holds the scanned value when it is opened from onActivityResult. The viewid
     * picks the colour label and is saved with the row.
     */
    public void showScanDialog(int viewid, String barcode) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        ImageView scanBarcode = dialog.findViewById(R.id.scan_barcode);
        final EditText et_barcode = dialog.findViewById(R.id.et_barcode);
        final EditText et_weight = dialog.findViewById(R.id.et_weight);
        final EditText et_weight_grm = dialog.findViewById(R.id.et_weight_in_grm);
        final TextView colorView = dialog.findViewById(R.id.view_);
        final EditText qty = dialog.findViewById(R.id.et_qty);
        final RelativeLayout layBarcode = dialog.findViewById(R.id.lay_barcode);
        LinearLayout layWithoutBarcode = dialog.findViewById(R.id.lay_without_barcode);
        final RadioButton rbYes = dialog.findViewById(R.id.rb_yes);
        final RadioButton rbNo = dialog.findViewById(R.id.rb_no);
        // Switches between the barcode layout and the quantity field, and records the choice in
        // isWithBarcode so that the next dialog opens in the same mode.
        rbYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    qty.setVisibility(View.GONE);
                    layBarcode.setVisibility(View.VISIBLE);
                } else {
                    layBarcode.setVisibility(View.GONE);
                    qty.setVisibility(View.VISIBLE);
                }
                isWithBarcode = isChecked;
            }
        });

        // The with/without barcode choice is shown only when BarcodeStatus is exactly "1" or "3".
        if ("1".equals(hospitalInfo.BarcodeStatus) || "3".equals(hospitalInfo.BarcodeStatus))
            layWithoutBarcode.setVisibility(View.VISIBLE);
        else
            layWithoutBarcode.setVisibility(View.GONE);

        // Restores the last mode. Checking rbYes here can fire the listener above, which writes
        // the same value back into isWithBarcode.
        if (isWithBarcode) {
            qty.setVisibility(View.GONE);
            layBarcode.setVisibility(View.VISIBLE);
            rbYes.setChecked(true);
            rbNo.setChecked(false);
        } else {
            layBarcode.setVisibility(View.GONE);
            qty.setVisibility(View.VISIBLE);
            rbYes.setChecked(false);
            rbNo.setChecked(true);
        }


        // Sets the colour label text and contrast: dark text on the white, yellow and yellow_c
        // (gray background) labels, white text on blue and red.
        switch (viewid) {
            case R.id.card_view_blue:
                colorView.setBackgroundColor(getResources().getColor(R.color.blue));
                colorView.setText(R.string.blue);
                colorView.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.card_view_white:
                colorView.setBackgroundColor(getResources().getColor(R.color.white));
                colorView.setText(R.string.white);
                colorView.setTextColor(getResources().getColor(R.color.primary_text));
                break;
            case R.id.card_view_red:
                colorView.setBackgroundColor(getResources().getColor(R.color.red));
                colorView.setText(R.string.red);
                colorView.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.card_view_yellow:
                colorView.setBackgroundColor(getResources().getColor(R.color.yellow));
                colorView.setText(R.string.yellow);
                colorView.setTextColor(getResources().getColor(R.color.primary_text));
                break;
            case R.id.card_view_yellow_c:
                colorView.setBackgroundColor(getResources().getColor(R.color.gray));
                colorView.setText(R.string.yellow_c);
                colorView.setTextColor(getResources().getColor(R.color.primary_text));
                break;
        }

        et_barcode.setText(barcode);
        // Only logs each edit; it does not change or check the weight text.
        et_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                Log.e("beforeTextChanged", charSequence.toString());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("onTextChanged", charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("afterTextChanged", editable.toString());
            }
        });

        Button btnSave = dialog.findViewById(R.id.btn_save);
        // The dialog closes before the scanner opens, so anything typed here is not carried over:
        // the result builds a fresh dialog for selectedViewID with only the barcode filled in.
        scanBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchBarCodeActivity();
                dialog.dismiss();
            }
        });


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quantity mode rejects only the exact texts "" and "0"; barcode mode requires a
                // non-empty barcode.
                if (rbNo.isChecked()) {
                    if (qty.getText().toString().equals("") || qty.getText().toString().equals("0")) {
                        qty.setError(getResources().getString(R.string.plz_enter_qty));
                        return;
                    }
                } else {
                    if (et_barcode.getText().toString().equals("")) {
                        et_barcode.setError(getResources().getString(R.string.enter_barcode));
                        // The length and facility-prefix checks run only when BarcodeStatus is
                        // null, the text "null" in any case, or "1"; other statuses accept any
                        // non-empty barcode.
                        return;
                    } else if (hospitalInfo.BarcodeStatus == null ||
                            hospitalInfo.BarcodeStatus.toLowerCase().equals("null")
                            || hospitalInfo.BarcodeStatus.toLowerCase().equals("1")) {
                        // Needs 10 to 14 characters inclusive, counted before leading zeros are
                        // stripped.
                        if (et_barcode.getText().toString().length() < 10 || et_barcode.getText().toString().length() > 14) {
                            et_barcode.setError("Invalid barcode, please rescan");
                            return;
                        }

                        // Leading zeros are removed and the first 5 digits (all of them when fewer
                        // remain) must start with the HCF id. Example: "0001234567890" becomes
                        // "1234567890", giving "12345", which passes for HCFID "123".
                        String digits = removeZero(et_barcode.getText().toString());
                        String barcodePrefix = digits.substring(0, Math.min(5, digits.length()));
                        if (!String.valueOf(Integer.parseInt(barcodePrefix)).startsWith(hospitalInfo.HCFID)) {
                            et_barcode.setError("Invalid barcode for selected hcf!");
                            return;
                        }
                    }
                }


                // Weight is split into a kilogram field and a gram field; at least one of them
                // must be filled.
                if (et_weight.getText().toString().equals("") && et_weight_grm.getText().toString().equals("")) {
                    et_weight.setError(getResources().getString(R.string.enter_waight));
                    return;
                }

                // Both fields set to "0" means zero weight and is rejected.
                if (et_weight.getText().toString().equals("0") && et_weight_grm.getText().toString().equals("0")) {
                    et_weight.setError(getResources().getString(R.string.correct_weight));
                    return;
                }

                // An empty field is filled with "0" and the handler returns without saving, so
                // Save must be pressed again. Example: kg "5" and grams "" gives grams "0" on the
                // first press and a saved weight of 5.0 on the second.
                if (et_weight.getText().toString().equals("")) {
                    et_weight.setText("0");
                    return;
                }

                if (et_weight_grm.getText().toString().equals("")) {
                    et_weight_grm.setText("0");
                    return;
                }

                // Caps the kilogram field at 9999 and the gram field at 999 before they are
                // combined.
                if (Integer.parseInt(et_weight.getText().toString()) > 9999) {
                    et_weight.setError(getResources().getString(R.string.correct_weight));
                    return;
                }


                if (Integer.parseInt(et_weight_grm.getText().toString()) > 999) {
                    et_weight_grm.setError(getResources().getString(R.string.correct_weight));
                    return;
                }
                // Combines the fields into kilograms, for example 12 kg and 350 g gives 12 +
                // 350/1000 = 12.35. Totals above 2500 are rejected, so 2500 kg plus 1 g (2500.001)
                // fails here.
                double grams = Double.parseDouble(et_weight_grm.getText().toString());
                double weightKg = Integer.parseInt(et_weight.getText().toString());
                weightKg = weightKg + grams / 1000;
                if (weightKg > 2500) {
                    et_weight.setError(getResources().getString(R.string.correct_weight));
                    return;
                }
                // String.valueOf on the double gives text such as "12.35", or "5.0" for a whole
                // number of kilograms.
                String weight = String.valueOf(weightKg);

                dialog.dismiss();
                // In quantity mode the barcode column gets "Q" plus the quantity, for example
                // "Q3"; otherwise it gets the typed or scanned barcode.
                SaveCollectionDetail(rbNo.isChecked() ? "Q" + qty.getText().toString() : et_barcode.getText().toString(), viewid, weight);
            }
        });

        dialog.show();
    }

    // Strips the leading zeros of the given string
    public static String removeZero(String inputString) {
        int i;
        for (i = 0; inputString.charAt(i) == '0'; i++) ;

        StringBuffer buffer = new StringBuffer(inputString);
        buffer.replace(0, i, "");

        return buffer.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the scanner is handled. A cancelled scan reopens nothing, because
        // the dialog was already dismissed.
        if (requestCode == BARCODE_READER_ACTIVITY_REQUEST && resultCode == RESULT_OK) {
            if (data == null) return;
            Barcode barcode = data.getParcelableExtra(BarcodeReaderActivity.KEY_CAPTURED_BARCODE);
            String rawValue = barcode.rawValue;
            // An empty or null raw value is ignored and no dialog opens.
            if (rawValue != null && !rawValue.equals("")) {
                showScanDialog(selectedViewID, rawValue);
            }
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v, CollectionDetailInfo item) {
        // Tapping any row asks to delete that single row by its id.
        ShowDeleteAlert(item.id);
    }

    public void ShowDeleteAlert(final int id) {
        final Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.custom_sure_dialog);
        TextView tvAlertMessage = dialog.findViewById(R.id.ttv_text);
        tvAlertMessage.setText(getResources().getString(R.string.delete_msg));
        TextView btnCancel = dialog.findViewById(R.id.btn_no);
        TextView btnOk = dialog.findViewById(R.id.btn_yes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by row id and then reloads the list, so the displayed rows match the
                // table again.
                DbHelper.deleteRecord("TblCollectionDetail", "where id=" + id);
                setListView();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * With no connection the activity simply finishes, without uploading or deleting anything.
     */
    public void uploadBMWCollection() {
        try {
            if (!ValidationManager.isInternetConnected(getApplicationContext())) {
                finish();
                return;
            }

            // Reads the group's header row by collectionId; when there is none, a toast is shown
            // and nothing is sent.
            List<TblInsCollection> tblInsCollections = DbHelper.getAllData("TblInsCollection", "where id =" + collectionId, TblInsCollection.class);
            if (tblInsCollections.isEmpty()) {
                showToast(getString(R.string.nothing_for_upload));
                return;
            }

            // Uses the same English-locale date and time format as onPostCreate; EntryDate is the
            // date and time joined by a space.
            Locale.setDefault(new Locale("en"));
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            String date = simpleDateFormat.format(calendar.getTime());
            String time = DateUtil.getTime(new SimpleDateFormat("hh:mm a").format(calendar.getTime()));
            Map<String, String> map = new HashMap<>();
            map.put("Latitude", (driverLoc == null) ? "" : driverLoc.getLatitude() + "");
            map.put("Longitude", (driverLoc == null) ? "" : driverLoc.getLongitude() + "");
            map.put("DriverRegLoginLogsID", loginPreferences.getDriverRegLoginLogsID());
            // HCFID is taken from the stored row's insId, not from hospitalInfo.
            map.put("HCFID", String.valueOf(tblInsCollections.get(0).insId));
            map.put("EntryDate", date + " " + time);
            map.put("CollectionStatus", String.valueOf(tblInsCollections.get(0).CollectionStatus));
            JSONObject jsonObject = new JSONObject(map);

            List<CollectionDetailInfo> collectionDetailInfos = DbHelper.getAllData("TblCollectionDetail", "where groupId = " + tblInsCollections.get(0).id, CollectionDetailInfo.class);
            String strDetail = "";
            // A group with no bag rows returns silently, with no request and no message.
            if (collectionDetailInfos == null || (collectionDetailInfos != null && collectionDetailInfos.isEmpty()))
                return;

            // Each row becomes color,weight,barCode, and a "~" comes before every entry except the
            // first. Example: two rows give "Blue,5.0,1234567890~Red,2.5,Q3".
            int index = 0;
            for (CollectionDetailInfo collectionDetailInfo : collectionDetailInfos) {
                if (index > 0 && index < collectionDetailInfos.size())
                    strDetail += "~";
                index++;
                strDetail += collectionDetailInfo.color + "," + collectionDetailInfo.weight + "," + collectionDetailInfo.barCode;
            }
            SyncBMWCollection(jsonObject.toString(), strDetail, tblInsCollections.get(0).id);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the header JSON and detail string asynchronously with Retrofit, whose callbacks run on
     * the main thread. The language preference picks the culture: "hi" gives hi-IN, "en" gives
     * en-US, and anything else keeps gu-IN.
     */
    public void SyncBMWCollection(String BMWCollection, final String BMWDetail, final int id) {
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            return;

        String culture = "gu-IN";
        SettingPreferences preferences = new SettingPreferences(getApplicationContext());
        if (preferences.getLanguage().equalsIgnoreCase("hi"))
            culture = "hi-IN";
        else if (preferences.getLanguage().equalsIgnoreCase("en"))
            culture = "en-US";
        // Both callbacks dismiss this progress bar: onFailure directly, and onResponse in its
        // finally block.
        showProgressBar();
        ApiInterface apiService =
                ApiClient.getClientString("https://collection.example/ws/").create(ApiInterface.class);
        Call<String> call = apiService.SyncBMWCollection(BMWCollection, BMWDetail, culture);
        call.enqueue(new retrofit2.Callback<String>() {
            boolean isException = false;

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body, as Retrofit gives for an unsuccessful HTTP status, changes
                    // nothing apart from hiding the progress bar.
                    if (response.body() != null) {
                        Log.e("onResponse", response.body());
                        JSONObject jsonObject = new JSONObject(response.body());
                        boolean isLoginExp = jsonObject.getBoolean("IsLoginExpired");
                        if (!isLoginExp) {
                            // On success, the group's bag rows and its TblInsCollection row are
                            // deleted before the screen closes. On failure, the server message is
                            // stored on the TblInsCollection row.
                            if (jsonObject.getBoolean("IsSucceeded")) {
                                // The bag rows are deleted only when a detail string was sent.
                                if (!BMWDetail.equals(""))
                                    DbHelper.deleteRecord("TblCollectionDetail", "where groupId = " + id);
                                DbHelper.deleteRecord("TblInsCollection", "where id = " + id);
                                showToast(jsonObject.getString("ResponseMessage"));
                                setListView();
                                finish();
                            } else {
                                AlertDialogUtil.showErrorDialog(BagActivity.this, jsonObject.getString("ResponseMessage"));
                                DbHelper.updateResponseMessage("TblInsCollection", "id=" + id, jsonObject.getString("ResponseMessage"));
                            }
                        } else {
                            // On an expired login the caller receives RESULT_OK with
                            // IsLoginExpired in the result intent, and the local rows are kept.
                            showToast(jsonObject.getString("ResponseMessage"));
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("IsLoginExpired", isLoginExp);
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        }

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    dismissProgressBar();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the local rows stay in place, so the user can press
                // complete again.
                dismissProgressBar();
                Log.e("on Failure", t.toString());
                showToast(getResources().getString(R.string.technical_prblm));
            }
        });

    }

    /**
     * Turns a colour card id into the name stored in the bag row and sent in the detail string; an
     * unknown id gives null.
     */
    private String getColorName(int viewId) {
        String colorName = null;
        switch (viewId) {
            case R.id.card_view_blue:
                colorName = "Blue";
                break;
            case R.id.card_view_white:
                colorName = "White";
                break;

            case R.id.card_view_red:
                colorName = "Red";
                break;
            case R.id.card_view_yellow:
                colorName = "Yellow";
                break;
            case R.id.card_view_yellow_c:
                colorName = "Yellow_C";
                break;

        }
        return colorName;
    }
}
