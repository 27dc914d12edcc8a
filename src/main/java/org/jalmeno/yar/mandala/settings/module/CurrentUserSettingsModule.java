/*
 * Supplies the shared-preferences store and the current-user and default-user settings built on
 * it. It is a library module marked incomplete, so the Context it needs can be bound by another
 * module in the graph.
 */
package org.jalmeno.yar.mandala.settings.module;

import android.content.Context;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider;
import org.jalmeno.yar.mandala.settings.qualifier.CurrentUser;
import org.jalmeno.yar.mandala.settings.qualifier.DefaultUser;
import org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.StringLocalSetting;

@Module(
        library = true,
        complete = false
)
public class CurrentUserSettingsModule {

    public static final String CURRENT_USER = "current_user";
    public static final String DEFAULT_USER = "default_user";

    @Provides
    @Singleton
    public SharedPreferenceProvider provideSharedPreferenceProvider(Context context){
        // @Singleton keeps a single SharedPreferenceProvider over the app's default
        // SharedPreferences for the whole graph.
        return new SharedPreferenceProvider( PreferenceManager.getDefaultSharedPreferences(context));
    }

    @Provides
    @CurrentUser
    public IntLocalSetting provideCurrentUser(SharedPreferenceProvider preferences){
        // The defaults differ in type: the int 1 here and the string "1" below, each under its own
        // key.
        return new IntLocalSetting(preferences, CURRENT_USER, 1);
    }

    @Provides
    @DefaultUser
    public StringLocalSetting provideDefaultUser(SharedPreferenceProvider preferences){
        return new StringLocalSetting(preferences, DEFAULT_USER, "1");
    }
}
