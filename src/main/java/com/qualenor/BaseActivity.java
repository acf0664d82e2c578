/*
 * Base for the app's screens. onCreate opens the local database and reads the stored login before
 * a subclass's code after super runs. setContentView binds the ButterKnife fields right after
 * inflating, so subclasses must set their layout through it.
 */
package com.qualenor;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.app.db.DbHelper;
import com.app.helper.LoginPreferences;

/**
 * What the screens share: the stored login, toasts, a progress dialog, the back arrow, and
 * ButterKnife binding as soon as the layout is set.
 */
public class BaseActivity extends AppCompatActivity {
    protected LoginPreferences loginPreferences;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is the same object on every screen, so DbHelper.init keeps its
        // one instance instead of reopening.
        DbHelper.init(getApplicationContext());
        loginPreferences = new LoginPreferences(getApplicationContext());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressBar() {
        // Built once and then reused; because it is not cancelable, back does not close it until
        // dismissProgressBar.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissProgressBar() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void showBackOnToolbar() {
        // Throws when the theme gives the screen no action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
