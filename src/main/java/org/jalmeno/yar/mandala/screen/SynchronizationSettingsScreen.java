/*
 * Runs the account setup screen for synchronization: a Flow path tied to a layout and a module,
 * with a presenter that drives the view. On load the presenter sets up the action bar, attaches
 * five popup presenters to popups built from the view's context, registers for activity results,
 * builds a Google API client and, unless the user has already agreed, asks for consent to
 * synchronize. Sign-in then follows one of several routes: a Google account stored on the device
 * (after the GET_ACCOUNTS permission), the Google sign-in activity whose result comes back through
 * onActivityResult, or MDD registration, login and password reset through popups. Each route hands
 * off to the injected synchronizer with a result handler that re-evaluates the password reset
 * button. onExitScope and dropView undo the registration, the client and the popup views.
 */
package org.jalmeno.yar.mandala.screen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

import flow.Flow;
import flow.path.Path;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.actionbar.ActionBarPresenter;
import org.jalmeno.yar.mandala.flow.Layout;
import org.jalmeno.yar.mandala.lifecycle.ActivityLifecycleOwner;
import org.jalmeno.yar.mandala.lifecycle.ActivityResultListener;
import org.jalmeno.yar.mandala.mortarscreen.WithModule;
import org.jalmeno.yar.mandala.permissions.PermissionOwner;
import org.jalmeno.yar.mandala.popup.CommonPopupPresenter;
import org.jalmeno.yar.mandala.popup.CommonPopupPresenter.PopupResultHandler;
import org.jalmeno.yar.mandala.popup.ConfirmationPopup;
import org.jalmeno.yar.mandala.popup.GoogleAuthorizationPopup;
import org.jalmeno.yar.mandala.popup.ListPickerPopup;
import org.jalmeno.yar.mandala.popup.MDDAccountPopup;
import org.jalmeno.yar.mandala.popup.MDDPasswordResetInputPopup;
import org.jalmeno.yar.mandala.popup.PopupDialogInterfaceAdapter;
import org.jalmeno.yar.mandala.popup.TextInputPopup;
import org.jalmeno.yar.mandala.popupmodel.AlertDialogInfo;
import org.jalmeno.yar.mandala.popupmodel.GoogleAuthorizationInfo;
import org.jalmeno.yar.mandala.popupmodel.ListDialogInfo;
import org.jalmeno.yar.mandala.popupmodel.MDDAccountCredentials;
import org.jalmeno.yar.mandala.popupmodel.MDDAccountDialogInfo;
import org.jalmeno.yar.mandala.popupmodel.TextInputDialogInfo;
import org.jalmeno.yar.mandala.settings.qualifier.UserAgreedWithSynchronization;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;
import org.jalmeno.yar.mandala.util.SystemUtils;
import org.jalmeno.yar.mandala.view.SynchronizationSettingsView;
import org.jalmeno.yar.mddsynclib.core.MDDRequestResultHandler;
import org.jalmeno.yar.mddsynclib.core.MDDSynchronizer;
import org.json.JSONObject;

import retrofit2.Response;

@Layout(resName = "synchronization_settings_view")
@WithModule(SynchronizationSettingsScreen.Module.class)
public class SynchronizationSettingsScreen extends Path {
    /**
     * The module holds no bindings. It only declares SynchronizationSettingsView as an injection
     * target, and complete = false lets that view's dependencies be satisfied by an enclosing
     * graph.
     */
    @dagger.Module(complete = false, injects = SynchronizationSettingsView.class)
    public class Module {
    }

    @Singleton
    public static class Presenter extends CommonPresenter<SynchronizationSettingsView>
            implements ActivityResultListener, GoogleApiClient.OnConnectionFailedListener {

        @Inject
        protected ActivityLifecycleOwner activityLifecycleOwner;

        /**
         * The qualifier selects the setting that records the user's consent. It is read before the
         * agreement dialog is shown and is set to true only when the user agrees.
         */
        @Inject
        @UserAgreedWithSynchronization
        BooleanLocalSetting userAgreedWithSynchronizationSetting;

        @Inject
        protected MDDSynchronizer synchronizer;

        @Inject
        protected ActionBarPresenter actionBarPresenter;

        /**
         * Stays null until onLoad calls initGoogleApiClient. onExitScope checks for null before
         * using it.
         */
        private GoogleApiClient googleApiClient;

        /**
         * The name passed to each popup presenter is its only identity here. For this chooser the
         * result is the selected account name, because the list maps each name to itself.
         */
        private final CommonPopupPresenter<ListDialogInfo<String>, String> internalGoogleAuthorizationPopupPresenter
                = new CommonPopupPresenter<>("internalGoogleAuthorizationPopupPresenter");

        private final CommonPopupPresenter<GoogleAuthorizationInfo, String> externalGoogleAuthorizationPopupPresenter
                = new CommonPopupPresenter<>("externalGoogleAuthorizationPopupPresenter");

        /**
         * The registration and login dialogs share this presenter. Each one installs its own
         * result handler just before calling show, so the handler in effect always belongs to the
         * dialog opened last.
         */
        private final CommonPopupPresenter<MDDAccountDialogInfo, MDDAccountCredentials> mddAccountPopupPresenter
                = new CommonPopupPresenter<>("mddAccountPopupPresenter");

        private final CommonPopupPresenter<TextInputDialogInfo, String> mddPasswordResetPopupPresenter
                = new CommonPopupPresenter<>("mddPasswordResetPopupPresenter");

        /**
         * The agreement dialog and the password reset confirmation share this presenter, and each
         * replaces the result handler before showing.
         */
        private final CommonPopupPresenter<AlertDialogInfo, Boolean> confirmationPopupPresenter
                = new CommonPopupPresenter<>("confirmationPopupPresenter");

        @Inject
        public Presenter() {
        }

        @Override
        protected void onLoad(Bundle savedState) {
            super.onLoad(savedState);

            // Sets the reset button's state from the stored auth data as soon as the view loads,
            // before any request has run.
            updateMDDPasswordResetButton();

            actionBarPresenter.setConfig(new ActionBarPresenter.Config
                    (false, true, getView().getContext().getString(R.string.account_setup)));

            // This must come before showSynchronizationAgreementDialog, because that call shows
            // through confirmationPopupPresenter, which needs its popup view attached.
            setupPopupPresenters();

            // Lets onActivityResult receive the result of the Google sign-in activity. The
            // matching unregister call is in onExitScope.
            activityLifecycleOwner.registerActivityResultListener(this);

            // The client needs the activity from activityLifecycleOwner, so it is built here and
            // not in the constructor.
            initGoogleApiClient();

            showSynchronizationAgreementDialog();
        }

        @Override
        public void onExitScope() {
            super.onExitScope();

            // The client is null if onLoad never ran, and the activity may already be gone. In
            // either case the auto-manage release and disconnect are skipped, but the listener is
            // still unregistered below.
            if (activityLifecycleOwner.getActivity() != null && googleApiClient != null) {
                googleApiClient.stopAutoManage((AppCompatActivity) activityLifecycleOwner.getActivity());
                googleApiClient.disconnect();
            }

            activityLifecycleOwner.unregisterActivityResultListener(this);
        }

        @Override
        public void dropView(SynchronizationSettingsView view) {
            // The popup views are released before super.dropView releases the screen view whose
            // context created them.
            internalGoogleAuthorizationPopupPresenter.dropView();
            externalGoogleAuthorizationPopupPresenter.dropView();
            mddAccountPopupPresenter.dropView();
            mddPasswordResetPopupPresenter.dropView();
            confirmationPopupPresenter.dropView();

            super.dropView(view);
        }

        private void setupPopupPresenters() {
            internalGoogleAuthorizationPopupPresenter.takeView(new ListPickerPopup<String>(getView().getContext()));
            externalGoogleAuthorizationPopupPresenter.takeView(new GoogleAuthorizationPopup(getView().getContext()));
            mddAccountPopupPresenter.takeView(new MDDAccountPopup(getView().getContext()));

            // The reset popup is typed as its TextInputPopup base, so the email input type can be
            // set on it before it is attached.
            TextInputPopup textInputPopup = new MDDPasswordResetInputPopup(getView().getContext());
            textInputPopup.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mddPasswordResetPopupPresenter.takeView(textInputPopup);

            confirmationPopupPresenter.takeView(new ConfirmationPopup(getView().getContext()));
        }

        private void showSynchronizationAgreementDialog() {
            // Once consent has been stored the dialog is never shown again. Nothing on this screen
            // sets the value back to false.
            if (userAgreedWithSynchronizationSetting.get()) {
                return;
            }

            confirmationPopupPresenter.setPopupResultHandler(new CommonPopupPresenter.PopupResultHandler<Boolean>() {
                @Override
                public void onPopupResult(Boolean agreement) {
                    if (agreement) {
                        userAgreedWithSynchronizationSetting.set(true);
                    } else {
                        // Declining leaves the screen by going back in the Flow history. Consent
                        // stays unrecorded, so the dialog appears again on the next visit.
                        Flow.get(getView()).goBack();
                    }
                }
            });

            Context context = getView().getContext();

            confirmationPopupPresenter.show(new AlertDialogInfo(context.getString(R.string.agreement_dialog_title),
                    context.getString(R.string.agreement_text), context.getString(R.string.agree),
                    context.getString(R.string.disagree)));
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Only the first result is checked, because exactly one permission is requested. An
            // empty result array, which happens when the request is interrupted, falls through to
            // the denial branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                authenticateViaInternalGoogleAccount();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activityLifecycleOwner.getActivity(),
                    Manifest.permission.GET_ACCOUNTS)) {
                Toast.makeText(getView().getContext(),
                        R.string.get_accounts_permission_denied, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * If GET_ACCOUNTS is already granted, authentication starts at once. Otherwise the
         * permission is requested with a code made for this presenter, and the answer arrives in
         * onRequestPermissionsResult.
         */
        public void performInternalGoogleAuthentication() {
            if (ContextCompat.checkSelfPermission(activityLifecycleOwner.getActivity(),
                    Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
                authenticateViaInternalGoogleAccount();
            } else {
                ActivityCompat.requestPermissions(activityLifecycleOwner.getActivity(),
                        new String[]{Manifest.permission.GET_ACCOUNTS},
                        PermissionOwner.generateRequestCode(this));
            }
        }

        private void initGoogleApiClient() {
            // Email is requested because onActivityResult passes the signed-in account's email to
            // the synchronizer.
            final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();

            // enableAutoManage ties connecting and disconnecting to the activity's lifecycle and
            // sends unresolvable failures to this presenter's onConnectionFailed. The activity
            // must be an AppCompatActivity for the cast to succeed.
            googleApiClient = new GoogleApiClient.Builder(activityLifecycleOwner.getActivity())
                    .enableAutoManage((AppCompatActivity) activityLifecycleOwner.getActivity(), this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(@Nullable Bundle bundle) {
                            // Drop the remembered account so the user can choose one again. Signing
                            // out does not reconnect, so this runs once per connection.
                            Auth.GoogleSignInApi.signOut(googleApiClient);
                        }

                        @Override
                        public void onConnectionSuspended(int i) {

                        }
                    })
                    .build();
        }

        /**
         * The number of accounts decides the path. Zero shows a toast, one starts Google
         * authorization directly with that account, and two or more open a chooser. For example,
         * accounts a and b lead to the chooser.
         */
        private void authenticateViaInternalGoogleAccount() {
            String[] accountNames = SystemUtils.acquireAccountNames(getView().getContext());

            if (accountNames.length == 0) {
                Toast.makeText(getView().getContext(), R.string.no_google_account, Toast.LENGTH_SHORT).show();
            } else if (accountNames.length == 1) {
                synchronizer.startGoogleAuthorization(activityLifecycleOwner.getActivity(), false,
                        accountNames[0], createMDDRequestResultHandler());
            } else {
                showInternalGoogleAccountChooserDialog();
            }
        }

        private void showInternalGoogleAccountChooserDialog() {
            LinkedHashMap<String, String> items = new LinkedHashMap<>();

            // The account names are read again here rather than passed in from
            // authenticateViaInternalGoogleAccount. LinkedHashMap keeps them in the order
            // returned.
            for (String accountName : SystemUtils.acquireAccountNames(getView().getContext())) {
                items.put(accountName, accountName);
            }

            // The handler is installed before show, so the choice reaches startGoogleAuthorization
            // in the same way as the single-account path.
            this.internalGoogleAuthorizationPopupPresenter.setPopupResultHandler(new PopupResultHandler<String>() {
                @Override
                public void onPopupResult(String login) {
                    synchronizer.startGoogleAuthorization(activityLifecycleOwner.getActivity(), false,
                            login, createMDDRequestResultHandler());
                }
            });

            this.internalGoogleAuthorizationPopupPresenter.show(new ListDialogInfo<>(items));
        }

        public void showExternalGoogleAuthenticationDialog() {
            // The request code from ActivityLifecycleOwner.getRequestCode(this) is the same one
            // onActivityResult compares against, so only this presenter's sign-in result is
            // handled.
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            activityLifecycleOwner.getActivity().startActivityForResult(signInIntent, ActivityLifecycleOwner.getRequestCode(this));
        }

        public void showMDDRegistrationDialog() {
            // Submitting the dialog starts MDD registration with the entered email and password.
            // The popup presenter is passed to the synchronizer wrapped in a
            // PopupDialogInterfaceAdapter.
            mddAccountPopupPresenter.setPopupResultHandler(new PopupResultHandler<MDDAccountCredentials>() {
                @Override
                public void onPopupResult(MDDAccountCredentials accountCredentials) {
                    synchronizer.startMDDRegistration(activityLifecycleOwner.getActivity(),
                            new PopupDialogInterfaceAdapter(mddAccountPopupPresenter),
                            accountCredentials.getEmail(), accountCredentials.getPassword(),
                            createMDDRequestResultHandler());
                }
            });

            // The same account popup serves login, which uses the log_in title and false where
            // registration uses true.
            mddAccountPopupPresenter.show(new MDDAccountDialogInfo
                    (getView().getContext().getString(R.string.register), true));
        }

        public void showMDDAuthorizationDialog() {
            mddAccountPopupPresenter.setPopupResultHandler(new PopupResultHandler<MDDAccountCredentials>() {
                @Override
                public void onPopupResult(MDDAccountCredentials accountCredentials) {
                    synchronizer.startMDDAuthorization(activityLifecycleOwner.getActivity(),
                            new PopupDialogInterfaceAdapter(mddAccountPopupPresenter),
                            accountCredentials.getEmail(), accountCredentials.getPassword(),
                            createMDDRequestResultHandler());
                }
            });

            mddAccountPopupPresenter.show(new MDDAccountDialogInfo
                    (getView().getContext().getString(R.string.log_in), false));
        }

        public void showMDDPasswordResetDialog() {
            // Reset starts only on confirmation. It targets the login of the account currently
            // stored in the synchronizer's auth data source, and cancelling does nothing.
            confirmationPopupPresenter.setPopupResultHandler(new CommonPopupPresenter.PopupResultHandler<Boolean>() {
                @Override
                public void onPopupResult(Boolean result) {
                    if (result) {
                        synchronizer.startMDDPasswordResetting(activityLifecycleOwner.getActivity(),
                                synchronizer.getAuthDataSource().getCurrentAccountLogin(),
                                createMDDRequestResultHandler());
                    }
                }
            });

            Context context = getView().getContext();

            confirmationPopupPresenter.show(new AlertDialogInfo(
                    context.getString(R.string.reset_password_confirmation_title),
                    context.getString(R.string.reset_password_confirmation_summary),
                    context.getString(R.string.reset), context.getString(R.string.cancel)));
        }

        private void updateMDDPasswordResetButton() {
            // Enabled only when a refresh token exists and the authorization type equals
            // KEY_MDD_AUTH. An account authorized through Google, for example, leaves the button
            // disabled even with a token.
            getView().setMDDPasswordResetButtonEnabled(synchronizer.getAuthDataSource().getRefreshToken() != null &&
                    MDDSynchronizer.KEY_MDD_AUTH.equals(synchronizer.getAuthDataSource().getAuthorizationType()));
        }

        private MDDRequestResultHandler createMDDRequestResultHandler() {
            // The handler ignores both success and response and only refreshes the reset button.
            // The button therefore reflects the stored auth state after every request, whether it
            // failed or succeeded.
            return new MDDRequestResultHandler() {
                @Override
                public void requestFinished(boolean success, Response<JSONObject> response) {
                    updateMDDPasswordResetButton();
                }
            };
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results for other request codes are ignored. A failed sign-in or a null account also
            // ends silently, without starting authorization.
            if (requestCode == ActivityLifecycleOwner.getRequestCode(Presenter.this)) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

                if (result.isSuccess()) {
                    GoogleSignInAccount acct = result.getSignInAccount();

                    if (acct != null) {
                        synchronizer.startGoogleAuthorization(activityLifecycleOwner.getActivity(),
                                false, acct.getEmail(), createMDDRequestResultHandler());
                    }
                }
            }
        }

        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            // An unresolvable error has occurred and Google APIs (including Sign-In) will not
            // be available.

            GoogleApiAvailability.getInstance()
                    .getErrorDialog(activityLifecycleOwner.getActivity(), connectionResult.getErrorCode(), 0).show();
        }
    }
}
