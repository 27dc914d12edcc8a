package mortar;

import android.view.View;

import mortar.bundler.BundleService;

/**
 * Helps with View specific work.
 */
public class ViewPresenter<V extends View> extends Presenter<V> {

  /**
   * Locates a BundleService appropriate for the supplied View.
   */
  @Override protected final BundleService extractBundleService(V view) {
    return BundleService.getBundleService(view.getContext());
  }
}
