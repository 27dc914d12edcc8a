/*
 * Binds AboutView's four TextView fields by resource id with Butter Knife and clears them on
 * unbind. The constructor looks up each id inside the source view. unbind nulls the fields and its
 * own target reference, so a second call throws.
 */
package org.jalmeno.yar.weightdiary.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jalmeno.yar.weightdiary.R;

public class AboutView_ViewBinding implements Unbinder {
  private AboutView target;

  public AboutView_ViewBinding(AboutView target) {
    // Searches inside the view itself, treating the view as its own layout root.
    this(target, target);
  }

  public AboutView_ViewBinding(AboutView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or is not a TextView, and the quoted field
    // name identifies which field failed; the next three lookups behave the same.
    target.authorsTextView = Utils.findRequiredViewAsType(source, R.id.authorsTextView, "field 'authorsTextView'", TextView.class);
    target.helpWithTranslationTextViewing = Utils.findRequiredViewAsType(source, R.id.helpWithTranslationTextViewing, "field 'helpWithTranslationTextViewing'", TextView.class);
    target.supportEmailTextView = Utils.findRequiredViewAsType(source, R.id.supportEmailTextView, "field 'supportEmailTextView'", TextView.class);
    target.privacyPolicyTextView = Utils.findRequiredViewAsType(source, R.id.privacyPolicyTextView, "field 'privacyPolicyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutView target = this.target;
    // target is null only after an earlier unbind, so this stops the fields from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorsTextView = null;
    target.helpWithTranslationTextViewing = null;
    target.supportEmailTextView = null;
    target.privacyPolicyTextView = null;
  }
}
