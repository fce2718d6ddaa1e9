/*
 * Collects free-text feedback and a star rating and reports both as analytics events. initViews
 * wires the close and submit buttons and calls setupInput, which caps the text at 200 characters
 * and enables submit only while the field has text. submitFeedback shows a thank-you toast, logs
 * both values, hides the keyboard and clears the field.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.R;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.base.BaseActivity;

import app.helper.AppUtils;
import app.helper.ToastUtils;

import app.ui.binding.ActivityFeedbackBinding;

import analytics.Analytics;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {

    @Override
    public ActivityFeedbackBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityFeedbackBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        binding.closeButton.setOnClickListener(this::onCloseClicked);
        setupInput();
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
    }

    public final void setupInput() {
        InputFilter[] filters = new InputFilter[1];
        // The filter rejects input beyond 200 characters, so a logged suggestion is at most 200
        // characters long.
        filters[0] = new InputFilter.LengthFilter(200);
        binding.input5.setFilters(filters);
        binding.input5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the clear in submitFeedback. That clear drops the
                // length to 0 and disables submit again.
                binding.submitButton.setEnabled(s.length() > 0);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onSubmitClicked(View view) {
        submitFeedback();
    }

    public final void submitFeedback() {
        ToastUtils.showToastById(R.string.toast_thanks_to_feedback);
        // The text is read before the clear further down; reversing the two steps would log an
        // empty suggestion.
        String feedback = binding.input5.getText().toString();
        AppUtils.hideKeyboard(binding.input5);
        Analytics.getInstance(this).logEventWithParam("FeedBack", "Suggestion", feedback);
        // The float rating is logged in its string form; for example, 4 stars becomes "4.0".
        Analytics.getInstance(this).logEventWithParam("FeedBack", "start rate", binding.ratingBar.getRating() + "");
        binding.input5.getText().clear();
    }
}
