/*
 * Screen listing the ways to link a synchronization account. onFinishInflate wires five rows, and
 * each row passes its click to one presenter method: internal Google sign-in, the external Google
 * dialog, or the MDD registration, authorization and password reset dialogs. Only the password
 * reset button is kept in a field, because the presenter can enable or disable it later through
 * setMDDPasswordResetButtonEnabled.
 */
package org.jalmeno.yar.mandala.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.screen.SynchronizationSettingsScreen;
import org.jalmeno.yar.mandala.settings.view.ButtonSettingItemView;
import org.jalmeno.yar.mandala.widget.CustomLinearLayout;

public class SynchronizationSettingsView extends CustomLinearLayout<SynchronizationSettingsScreen.Presenter> {
    @Inject protected SynchronizationSettingsScreen.Presenter presenter;

    protected ButtonSettingItemView mddPasswordResetButton;

    @SuppressWarnings("unused")
    public SynchronizationSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listeners are attached only after inflation, because the rows must exist for
     * findViewById to return them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mddPasswordResetButton = findViewById(R.id.mdd_password_reset);

        setupListeners();
    }

    @Override
    public SynchronizationSettingsScreen.Presenter getPresenter() {
        return presenter;
    }

    /**
     * The four rows other than password reset are looked up inline and not stored, since nothing
     * changes them after their listener is set.
     */
    private void setupListeners() {
        findViewById(R.id.internal_google_account_authentication).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.performInternalGoogleAuthentication();
                    }
                });

        findViewById(R.id.external_google_account_authentication).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.showExternalGoogleAuthenticationDialog();
                    }
                });

        findViewById(R.id.mdd_registration).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showMDDRegistrationDialog();
            }
        });

        findViewById(R.id.mdd_authorization).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showMDDAuthorizationDialog();
            }
        });

        mddPasswordResetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showMDDPasswordResetDialog();
            }
        });
    }

    /**
     * mddPasswordResetButton is assigned in onFinishInflate, so this must only be called after
     * inflation has finished.
     */
    public void setMDDPasswordResetButtonEnabled(boolean isEnabled) {
        mddPasswordResetButton.setEnabled(isEnabled);
    }
}
