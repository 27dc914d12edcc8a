package org.jalmeno.yar.mandala.screen;

import android.os.Bundle;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.settings.adapter.PreferenceProvider;
import org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper;
import org.jalmeno.yar.mandala.view.SettingsView;

/**
 * Base presenter of settings screens: stores the switch rows under their setting keys and reports
 * setting changes to analytics.
 */
public abstract class SettingsPresenter<V extends SettingsView> extends CommonPresenter<V> {
    @Inject
    protected PreferenceProvider preferenceProvider;
    @Inject
    protected ActionBarPresenter actionBarPresenter;

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        actionBarPresenter.setConfig(new ActionBarPresenter.Config(false, true,
                getView().getContext().getString(getTitleId())));
    }

    protected int getTitleId() {
        return R.string.settings;
    }

    /**
     * The switch row reads its state under settingKey, so the new state is stored under the same key.
     */
    public void onSwitchValueChange(boolean isChecked, String settingKey) {
        preferenceProvider.putBoolean(settingKey, isChecked);
        sendAnalyticsEvent(settingKey, String.valueOf(isChecked));
    }

    protected void sendAnalyticsEvent(String action, String label) {
        googleAnalyticsHelper.sendEvent(GoogleAnalyticsHelper.CATEGORY_PREFERENCE, action, label);
    }
}
