/*
 * Dagger module for DateIntervalInputWidget that provides a date picker popup presenter under the
 * DatePickerForDateIntervalWidget qualifier. library = true keeps graph validation from failing if
 * this binding goes unused.
 */
package org.jalmeno.yar.mandala.popup.module;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.jalmeno.yar.mandala.popup.CommonPopupPresenter;
import org.jalmeno.yar.mandala.popup.qualifier.DatePickerForDateIntervalWidget;
import org.jalmeno.yar.mandala.popupmodel.DateTimePickerDialogInfo;
import org.jalmeno.yar.mandala.widget.DateIntervalInputWidget;
import org.joda.time.DateTime;

@Module(
        injects = DateIntervalInputWidget.class,
        library = true
)
public class DatePickerPopupForDateIntervalWidgetModule {

    @Provides
    @Singleton
    @DatePickerForDateIntervalWidget
    CommonPopupPresenter<DateTimePickerDialogInfo, DateTime> providerDatePickerPopupPresenter() {
        // Being @Singleton, one instance is given to every injection within the graph.
        return new CommonPopupPresenter<>("DatePickerForDateIntervalWidgetPopupPresenter");
    }
}
