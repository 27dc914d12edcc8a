package mortar;

import android.view.View;

import mortar.bundler.BundleService;

/**
 * Helps with View specific work.
 */
public class ViewPresenter extends Presenter {

  @Override protected BundleService extractBundleService(Object view) {
    // The untyped view must be a View; anything else throws ClassCastException.
    return extractBundleService((View) view);
  }

  /**
   * Locates a BundleService appropriate for the supplied View.
   */
  protected final BundleService extractBundleService(View view) {
    return BundleService.getBundleService(view.getContext());
  }
}
