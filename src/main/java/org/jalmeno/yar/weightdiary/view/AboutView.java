/*
 * Fills the About screen's text views with the author credits, a help-with-translation link, a
 * support contact line and a privacy-policy link. The credits are chosen by the default locale's
 * country. The four TextViews come from view binding and the presenter from injection, so
 * initialize must run after both. The Activity it receives goes to the WebPageLinkMovementMethod
 * instances that handle link taps.
 */
package org.jalmeno.yar.weightdiary.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Locale;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.util.WebPageLinkMovementMethod;
import org.jalmeno.yar.mandala.widget.CustomLinearLayout;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.screen.AboutScreen;

public class AboutView extends CustomLinearLayout<AboutScreen.Presenter> {
    private static final String AUTHORS_RU = "\u0418\u0432\u0430\u043d\u00a0\u041f\u0440\u0438\u043c\u0435\u0440\u043e\u0432, " +
            "\u041f\u0451\u0442\u0440\u00a0\u041e\u0431\u0440\u0430\u0437\u0446\u043e\u0432.";
    private static final String AUTHORS_EN = "Alex\u00a0Example, " +
            "Jordan\u00a0Sample.";

    private static final String TRANSLATION_PORTAL_URL = "https://translate.example/projects/diaries/";
    private static final String SUPPORT_EMAIL = "support@mail.example";
    private static final String PRIVACY_POLICY_URL = "https://policy.example/privacy-policy/";
    @BindView(R.id.authorsTextView)
    protected TextView authorsTextView;
    @BindView(R.id.helpWithTranslationTextViewing)
    protected TextView helpWithTranslationTextViewing;
    @BindView(R.id.supportEmailTextView)
    protected TextView supportEmailTextView;
    @BindView(R.id.privacyPolicyTextView)
    protected TextView privacyPolicyTextView;

    @Inject
    protected AboutScreen.Presenter presenter;

    public AboutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(Activity activity) {
        // Compares the country, not the language, so a Russian-language device in any other
        // country gets the English credits.
        if (Locale.getDefault().getCountry().equalsIgnoreCase("ru")
                || Locale.getDefault().getCountry().equalsIgnoreCase("ua")) {
            authorsTextView.setText(getContext().getString(R.string.authors,
                    AUTHORS_RU));
        } else {
            authorsTextView.setText(getContext().getString(R.string.authors,
                    AUTHORS_EN));
        }
        helpWithTranslationTextViewing.setMovementMethod(LinkMovementMethod.getInstance());
        // The help_with_translation string is formatted with the portal URL and parsed as HTML, so
        // its markup becomes styled spans.
        helpWithTranslationTextViewing.setText(Html.fromHtml(getContext()
                .getString(R.string.help_with_translation, TRANSLATION_PORTAL_URL)));
        helpWithTranslationTextViewing.setMovementMethod(
                new WebPageLinkMovementMethod(activity));
        // Plain text with no HTML parsing and no movement method, so this line gets no link
        // handling from this code.
        supportEmailTextView.setText(getContext().getString(R.string.contacts, SUPPORT_EMAIL));
        // Builds the anchor in code around the localized link text, so a translation supplies only
        // the words and never the URL.
        privacyPolicyTextView.setText(Html.fromHtml(String.format(Locale.getDefault(),
                "<a href=\"%s\">%s</a>",
                PRIVACY_POLICY_URL,
                getContext().getString(R.string.privacy_policy))));
        privacyPolicyTextView.setMovementMethod(
                new WebPageLinkMovementMethod(activity));
    }

    /**
     * Gives the injected presenter to the CustomLinearLayout base, which is typed on
     * AboutScreen.Presenter.
     */
    @Override
    public AboutScreen.Presenter getPresenter() {
        return presenter;
    }
}
