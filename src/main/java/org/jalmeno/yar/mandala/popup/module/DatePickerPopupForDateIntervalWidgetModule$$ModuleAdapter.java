/*
 * Describes DatePickerPopupForDateIntervalWidgetModule to the Dagger runtime. The constructor
 * passes the injection targets and module flags, newModule creates the module, and getBindings
 * registers a single provider binding. Whenever the graph resolves that binding, its adapter calls
 * the module's providerDatePickerPopupPresenter. The binding key pairs the
 * DatePickerForDateIntervalWidget qualifier with CommonPopupPresenter over
 * DateTimePickerDialogInfo and DateTime, so only injection points that carry that qualifier
 * receive this presenter.
 */
package org.jalmeno.yar.mandala.popup.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import org.jalmeno.yar.mandala.popup.CommonPopupPresenter;
import org.jalmeno.yar.mandala.popupmodel.DateTimePickerDialogInfo;
import org.joda.time.DateTime;

/**
 * A {@link dagger.internal.ModuleAdapter} for {@link DatePickerPopupForDateIntervalWidgetModule}.
 */
public final class DatePickerPopupForDateIntervalWidgetModule$$ModuleAdapter extends ModuleAdapter<DatePickerPopupForDateIntervalWidgetModule> {
  /**
   * The members key names DateIntervalInputWidget as the class whose fields this module injects.
   */
  private static final String[] INJECTS = { "members/org.jalmeno.yar.mandala.widget.DateIntervalInputWidget", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DatePickerPopupForDateIntervalWidgetModule$$ModuleAdapter() {
    // The false marks the module as not overriding other bindings, and the two true values mark it
    // as complete and as a library module.
    super(DatePickerPopupForDateIntervalWidgetModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public DatePickerPopupForDateIntervalWidgetModule newModule() {
    return new DatePickerPopupForDateIntervalWidgetModule();
  }

  @Override public void getBindings(BindingsGroup map, DatePickerPopupForDateIntervalWidgetModule module) {
    // The key string must match the qualifier and generic type at the injection site character for
    // character, or the widget's field finds no binding.
    map.contributeProvidesBinding("@org.jalmeno.yar.mandala.popup.qualifier.DatePickerForDateIntervalWidget()/org.jalmeno.yar.mandala.popup.CommonPopupPresenter<org.jalmeno.yar.mandala.popupmodel.DateTimePickerDialogInfo, org.joda.time.DateTime>", new ProviderDatePickerPopupPresenterProvidesAdapter(module));
  }

  /**
   * A {@link dagger.internal.ProvidesBinding @Provides} method's binding.
   */
  public static final class ProviderDatePickerPopupPresenterProvidesAdapter extends ProvidesBinding<CommonPopupPresenter<DateTimePickerDialogInfo, DateTime>> {
    private final DatePickerPopupForDateIntervalWidgetModule module;

    public ProviderDatePickerPopupPresenterProvidesAdapter(DatePickerPopupForDateIntervalWidgetModule module) {
      // The true argument makes the binding a singleton, so one presenter is shared within the
      // object graph; the last two strings name the module class and provider method.
      super("@org.jalmeno.yar.mandala.popup.qualifier.DatePickerForDateIntervalWidget()/org.jalmeno.yar.mandala.popup.CommonPopupPresenter<org.jalmeno.yar.mandala.popupmodel.DateTimePickerDialogInfo, org.joda.time.DateTime>", true, "org.jalmeno.yar.mandala.popup.module.DatePickerPopupForDateIntervalWidgetModule", "providerDatePickerPopupPresenter");
      this.module = module;
      // Marks the binding as a library binding, so it is not reported as an error when nothing
      // uses it.
      setLibrary(true);
    }

    @Override public CommonPopupPresenter<DateTimePickerDialogInfo, DateTime> get() {
      return module.providerDatePickerPopupPresenter();
    }
  }
}
