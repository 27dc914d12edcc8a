package org.jalmeno.yar.mddsynclib.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import java.util.regex.Pattern;

import org.jalmeno.yar.mandala.R;

/**
 * Account data validator which helps to check has account data correct format or not.
 */
public final class MDDAccountCredentialsValidator {

    /**
     * Password pattern.
     */
    private static final String PASSWORD_REG_EXP = "^[A-Za-z0-9]{6,20}$";

    /**
     * Password pattern.
     */
    static final Pattern PASSWORD_PATTERN = Pattern.compile(PASSWORD_REG_EXP);

    /**
     * Hidden constructor.
     */
    private MDDAccountCredentialsValidator() {

    }

    /**
     * Checks is given {@code email} has correct format or not.
     *
     * @param email The user email
     * @return {@code true} if {@code email} format is correct
     *         {@code false} if {@code email} format is incorrect
     */
    public static boolean validateEmail(final String email) {
        // TextUtils.isEmpty covers both null and "", so a null email returns false instead of
        // throwing.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Checks is given {@code password} has correct format or not.
     *
     * @param password The given password
     * @return {@code true} if {@code password} format is correct
     *         {@code false} if {@code password} format is incorrect
     */
    public static boolean validatePassword(final String password) {
        // Accepts only 6 to 20 ASCII letters or digits. For example, "abc123" passes, while
        // "abc12" (5 chars) and "abc 123" (space) fail.
        return !TextUtils.isEmpty(password) && PASSWORD_PATTERN.matcher(password).matches();
    }

    /**
     * Checks is given login data has correct format and displays correspondent notification
     * if login data has incorrect format.
     *
     * @param context The context within which to work
     * @param email The email value
     * @param password The password value
     * @param passwordConfirm The password confirmation value
     * @return {@code true} if all login data has correct format,
     *         {@code false} otherwise
     */
    public static boolean validateCredentialsWithMessage(final Context context,
                                                         final String email,
                                                         final String password,
                                                         final String passwordConfirm) {
        // Checks run in order and stop at the first failure, so at most one toast is shown per
        // call.
        if (!MDDAccountCredentialsValidator.validateEmail(email)) {
            Toast.makeText(context, R.string.invalid_email_error,
                    Toast.LENGTH_SHORT).show();

            return false;
        }

        if (!MDDAccountCredentialsValidator.validatePassword(password)) {
            Toast.makeText(context, R.string.weak_password_error,
                    Toast.LENGTH_SHORT).show();

            return false;
        }

        // A null confirmation skips the match check entirely.
        if (passwordConfirm != null) {
            // password is non-null here because validatePassword has already rejected null and
            // empty values.
            if (!password.equals(passwordConfirm)) {
                Toast.makeText(context, R.string.password_confirmation_error,
                        Toast.LENGTH_SHORT).show();

                return false;
            }
        }

        return true;
    }
}
