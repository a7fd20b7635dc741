/*
 * Lets the user type or edit an accident place and returns it to the screen that started it. On
 * create, the field is pre-filled from the incoming "accident_location" extra unless that extra is
 * empty or equals the please-choose string. The confirm button trims the text and shows a toast if
 * nothing is left. Otherwise it returns the text with RESULT_OK and finishes.
 */
package com.alviria.spms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alviria.spms.R;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.views.NavigationBar;

/**
 * 事故地点: the user types the place. Started for result with the current text as "accident_location";
 * confirm returns the place as "address".
 */
public class AccidentAddressActivity extends BaseActivity {

    private EditText address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_address;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((NavigationBar) findViewById(R.id.navigationBar)).setTitle(getResources().getString(R.string.accident_address_name));
        address = findViewById(R.id.et_accident_address);
        // The caller passes its placeholder text until a place has been given.
        String current = getIntent().getStringExtra("accident_location");
        // Comparing against the placeholder keeps the prompt text from appearing as if it were a
        // real place. A null or empty extra leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(current) && !current.equals(getResources().getString(R.string.please_choose_name))) {
            address.setText(current);
        }
        findViewById(R.id.btn_accident_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, input made only of spaces counts as empty and is rejected
                // by the check below.
                String place = address.getText().toString().trim();
                if (TextUtils.isEmpty(place)) {
                    showToastMessage(getResources().getString(R.string.please_input_accident_address_name));
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("address", place));
                finish();
            }
        });
    }
}
