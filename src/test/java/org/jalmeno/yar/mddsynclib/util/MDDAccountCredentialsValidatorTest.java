/*
 * Checks that the credentials validator refuses bad input with the right message. Each case must
 * return false and leave its own message as the latest toast. The first case pairs a malformed
 * email with a password that is itself weak, yet expects the email message, so the email is
 * checked first.
 */
package org.jalmeno.yar.mddsynclib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.jalmeno.yar.mandala.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MDDAccountCredentialsValidatorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The latest toast is read right after this case's own call, so each message is tied to the
     * input that caused it.
     */
    private void assertRefused(String email, String password, String confirmation, int messageId) {
        assertFalse(MDDAccountCredentialsValidator.validateCredentialsWithMessage(context, email, password, confirmation));
        assertEquals(context.getString(messageId), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void credentialsAreCheckedInOrderWithTheirMessages() {
        assertRefused("not-an-email", "abc12", "abc12", R.string.invalid_email_error);
        assertRefused("user@example.com", "abc12", "abc12", R.string.weak_password_error);
    }
}
