/*
 * Supplies three rating-related settings over the SharedPreferenceProvider from the graph, each a
 * fresh wrapper per injection because none is scoped. The library and incomplete flags let that
 * provider come from another module.
 */
package org.jalmeno.yar.mandala.settings.module;

import dagger.Module;
import dagger.Provides;

import org.jalmeno.yar.mandala.settings.adapter.SharedPreferenceProvider;
import org.jalmeno.yar.mandala.settings.qualifier.AmountOfLaunches;
import org.jalmeno.yar.mandala.settings.qualifier.RatingPopupToShowDateTime;
import org.jalmeno.yar.mandala.settings.qualifier.ShouldShowRatingPopup;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.DateTimeFromStringLocalSetting;
import org.jalmeno.yar.mandala.settings.wrapper.IntLocalSetting;

@Module(
        library = true,
        complete = false
)
public class RatingSettingsModule {

    @Provides
    @ShouldShowRatingPopup
    BooleanLocalSetting provideShouldShowRatingPopup(SharedPreferenceProvider preferences){
        // Passes true as the default for the shouldShowRatingPopup key.
        return new BooleanLocalSetting(
                preferences,
                "shouldShowRatingPopup",
                true
        );
    }

    @Provides
    @RatingPopupToShowDateTime
    DateTimeFromStringLocalSetting provideRatingPopupToShowDateTime(SharedPreferenceProvider preferences){
        // The default here is null, not a date-time; the pattern reads year-month-day, a literal
        // T, hours-minutes-seconds and a zone offset.
        return new DateTimeFromStringLocalSetting(
                preferences,
                "ratingPopupToShowDateTime",
                null,
                "yyyy-MM-dd'T'HH:mm:ssZZ"
        );
    }

    @Provides
    @AmountOfLaunches
    IntLocalSetting provideAmountOfLaunches(SharedPreferenceProvider preferences){
        // The launch count is given 0 as its default.
        return new IntLocalSetting(
                preferences,
                "amountOfLaunches",
                0
        );
    }

}
