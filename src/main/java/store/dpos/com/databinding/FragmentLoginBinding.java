/*
 * Links the login layout's views to a LoginPageDataBindings object in both directions. setLogin,
 * or a property change reported by that object, sets bits in mDirtyFlags (see the flag mapping at
 * the end) and requests a rebind. executeBindings then takes and clears those bits and pushes only
 * the affected values and click handlers into the views. In the other direction, the three
 * InverseBindingListener fields copy the checkbox state and the two edit texts back into the login
 * object when the user changes them. Views are looked up once, in the constructor, from the array
 * mapBindings builds; the static inflate and bind methods wrap that constructor.
 */
package store.dpos.com.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;

import store.dpos.com.R;
import store.dpos.com.bindings.BindingAdapters;
import store.dpos.com.bindings.logn.LoginPageDataBindings;

public class FragmentLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource id of each view that has an id but no bound value to its slot in the
     * bindings array, here slots 8 to 17; slots 0 to 7 are the views whose tags the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBackground, 8);
        sViewsWithIds.put(R.id.logoIV, 9);
        sViewsWithIds.put(R.id.imgUser, 10);
        sViewsWithIds.put(R.id.imgKey, 11);
        sViewsWithIds.put(R.id.viewLine1, 12);
        sViewsWithIds.put(R.id.or, 13);
        sViewsWithIds.put(R.id.viewLine2, 14);
        sViewsWithIds.put(R.id.btnCustomFbButton, 15);
        sViewsWithIds.put(R.id.btnGoogleLogin, 16);
        sViewsWithIds.put(R.id.fb_login_button, 17);
    }

    @NonNull
    public final AppCompatCheckBox autoLogin;
    @NonNull
    public final AppCompatButton btnCustomFbButton;
    @NonNull
    public final AppCompatButton btnGoogleLogin;
    @NonNull
    public final RelativeLayout constraintLayout;
    @NonNull
    public final EditText emailEditText;
    @NonNull
    public final LoginButton fbLoginButton;
    @NonNull
    public final TextView forgotPassword;
    @NonNull
    public final ImageView imgBackground;
    @NonNull
    public final ImageView imgKey;
    @NonNull
    public final ImageView imgUser;
    @NonNull
    public final AppCompatButton loginButtonGuest;
    @NonNull
    public final AppCompatButton loginButtonMain;
    @NonNull
    public final ImageView logoIV;
    @NonNull
    public final TextView or;
    @NonNull
    public final EditText passwordEditText;
    @NonNull
    public final AppCompatButton registerText;
    @NonNull
    public final View viewLine1;
    @NonNull
    public final View viewLine2;
    /**
     * Once the first full bind installs it on autoLogin, runs on each checked-state change and
     * writes the new state into login.rememberMe; with no login object set, the change is dropped.
     */
    private InverseBindingListener autoLoginandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.rememberMe
            //         is login.setRememberMe((boolean) )
            boolean callbackArg_0 = autoLogin.isChecked();
            // login != null
            boolean loginJavaLangObjectNull = false;
            // login
            LoginPageDataBindings login = mLogin;
            // login != null
            loginJavaLangObjectNull = (login) != (null);
            // login.setRememberMe(callbackArg_0)
            if (loginJavaLangObjectNull) {
                login.setRememberMe(callbackArg_0);
            }
        }
    };
    /**
     * Called on each text change in emailEditText; reads mLogin at that moment, so it follows
     * whichever login object is current and does nothing while none is set.
     */
    private InverseBindingListener emailEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.emailAddress
            //         is login.setEmailAddress((java.lang.String) )
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailEditText);
            // login != null
            boolean loginJavaLangObjectNull = false;
            // login
            LoginPageDataBindings login = mLogin;
            // login != null
            loginJavaLangObjectNull = (login) != (null);
            // login.setEmailAddress(callbackArg_0)
            if (loginJavaLangObjectNull) {
                login.setEmailAddress(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern as the email listener, writing the password field's text into login.password.
     */
    private InverseBindingListener passwordEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.password
            //         is login.setPassword((java.lang.String) )
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEditText);
            // login != null
            boolean loginJavaLangObjectNull = false;
            // login
            LoginPageDataBindings login = mLogin;
            // login != null
            loginJavaLangObjectNull = (login) != (null);
            if (loginJavaLangObjectNull) {
                // login.password = callbackArg_0
                login.setPassword(callbackArg_0);
            }
        }
    };
    /**
     * Each click-listener object is created on the first bind that has a login object and then
     * reused; later binds only re-point it through setValue.
     */
    private OnClickListenerImpl mLoginOnGuestLoginButtonClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mLoginOnLoginButtonClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mLoginOnNewUserButtonClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mLoginOnForgotPasswordButtonClickedAndroidViewViewOnClickListener;
    @Nullable
    private LoginPageDataBindings mLogin;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot; setLogin registers the login object in slot 0,
        // and its changes arrive in onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1);
        // 18 is the number of slots, bindings[0] to bindings[17], that the constructor reads from.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.autoLogin = (AppCompatCheckBox) bindings[4];
        this.autoLogin.setTag(null);
        this.btnCustomFbButton = (AppCompatButton) bindings[15];
        this.btnGoogleLogin = (AppCompatButton) bindings[16];
        this.constraintLayout = (RelativeLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.emailEditText = (EditText) bindings[2];
        this.emailEditText.setTag(null);
        this.fbLoginButton = (LoginButton) bindings[17];
        this.forgotPassword = (TextView) bindings[6];
        this.forgotPassword.setTag(null);
        this.imgBackground = (ImageView) bindings[8];
        this.imgKey = (ImageView) bindings[11];
        this.imgUser = (ImageView) bindings[10];
        this.loginButtonGuest = (AppCompatButton) bindings[1];
        this.loginButtonGuest.setTag(null);
        this.loginButtonMain = (AppCompatButton) bindings[5];
        this.loginButtonMain.setTag(null);
        this.logoIV = (ImageView) bindings[9];
        this.or = (TextView) bindings[13];
        this.passwordEditText = (EditText) bindings[3];
        this.passwordEditText.setTag(null);
        this.registerText = (AppCompatButton) bindings[7];
        this.registerText.setTag(null);
        this.viewLine1 = (View) bindings[12];
        this.viewLine2 = (View) bindings[14];
        // Lets DataBindingUtil.getBinding find this binding again from the root view.
        setRootTag(root);
        // Sets the invalidate-all bit, so the first pass binds every value and installs the
        // checkbox and text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x20 alone is part of every mask tested in
            // executeBindings and so forces every step to run.
            mDirtyFlags = 0x20L;
        }
        // Schedules a later executeBindings pass rather than binding here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than login so the caller knows this binding has no such
        // variable.
        boolean variableSet = true;
        // 11: id of the "login" variable
        if (11 == variableId) {
            setLogin((LoginPageDataBindings) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration moves observation to the new object (null stops it), so its later
     * property changes reach onFieldChange. Bit 0x1 matches every mask except the watcher-only
     * 0x20 block: with only 0x1 set, all values are re-read and click handlers rebuilt, but
     * watchers are not reinstalled.
     */
    public void setLogin(@Nullable LoginPageDataBindings Login) {
        updateRegistration(0, Login);
        this.mLogin = Login;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its login variable changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public LoginPageDataBindings getLogin() {
        return mLogin;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLogin((LoginPageDataBindings) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a property id reported by the login object into one dirty bit: 0 (whole object) sets
     * 0x1, 4 sets emailAddress's 0x2, 13 password's 0x4, 9 keyListener's 0x8 and 18 rememberMe's
     * 0x10. True asks for a rebind; any other id returns false and changes nothing.
     */
    private boolean onChangeLogin(LoginPageDataBindings Login, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change arriving during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when login is null: unchecked box, null text,
        // null key listener and null click handlers, clearing whatever an earlier pass set.
        boolean loginRememberMe = false;
        String loginPassword = null;
        LoginPageDataBindings login = mLogin;
        String loginEmailAddress = null;
        View.OnKeyListener loginKeyListener = null;
        View.OnClickListener localLoginNewUserButton = null;
        View.OnClickListener localLoginLoginAction = null;
        View.OnClickListener localLoginForgotpassAction = null;
        View.OnClickListener localLoginGuestAction = null;

        // 0x3f covers all six bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Each mask is a property's own bit plus 0x1 (login replaced) and 0x20 (invalidate
            // all); e.g. 0x25 = 0x20 | 0x4 | 0x1, so an emailAddress-only change (0x2) skips this
            // read.
            if (((dirtyFlags & 0x25L) != 0)) {
                    if (login != null) {
                        // read login.password
                        loginPassword = login.getPassword();
                    }
            }
            if (((dirtyFlags & 0x31L) != 0)) {
                    if (login != null) {
                        // read login.rememberMe
                        loginRememberMe = login.isRememberMe();
                    }
            }
            // Click handlers depend only on which login object is set, so only 0x1 or 0x20
            // rebuilds them; when login is null the four locals stay null.
            if (((dirtyFlags & 0x21L) != 0) && login != null) {
                // read login::onGuestLoginButtonClicked
                localLoginGuestAction = (((mLoginOnGuestLoginButtonClickedAndroidViewViewOnClickListener == null) ? (mLoginOnGuestLoginButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mLoginOnGuestLoginButtonClickedAndroidViewViewOnClickListener).setValue(login));
                // read login::onLoginButtonClicked
                localLoginLoginAction = (((mLoginOnLoginButtonClickedAndroidViewViewOnClickListener == null) ? (mLoginOnLoginButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mLoginOnLoginButtonClickedAndroidViewViewOnClickListener).setValue(login));
                // read login::onNewUserButtonClicked
                localLoginNewUserButton = (((mLoginOnNewUserButtonClickedAndroidViewViewOnClickListener == null) ? (mLoginOnNewUserButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mLoginOnNewUserButtonClickedAndroidViewViewOnClickListener).setValue(login));
                // read login::onForgotPasswordButtonClicked
                localLoginForgotpassAction = (((mLoginOnForgotPasswordButtonClickedAndroidViewViewOnClickListener == null) ? (mLoginOnForgotPasswordButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mLoginOnForgotPasswordButtonClickedAndroidViewViewOnClickListener).setValue(login));
            }
            if (((dirtyFlags & 0x29L) != 0)) {
                    if (login != null) {
                        // read login.keyListener
                        loginKeyListener = login.getKeyListener();
                    }
            }
            if (((dirtyFlags & 0x23L) != 0)) {
                    if (login != null) {
                        // read login.emailAddress
                        loginEmailAddress = login.getEmailAddress();
                    }
            }
        }
        // Writes rememberMe into the checkbox; the checked-change listener installed below then
        // writes the same value back.
        if ((dirtyFlags & 0x31L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.autoLogin, loginRememberMe);
        }
        // Runs only on a full invalidate, which the constructor triggers; replacing the login
        // object reuses the watchers already installed, since they read mLogin when a change
        // happens.
        if ((dirtyFlags & 0x20L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.autoLogin, (null), autoLoginandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, (null), (null), (null), emailEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (null), (null), (null), passwordEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text already matches, so a
            // value the inverse listener just wrote back does not reset the field or cycle again.
            TextViewBindingAdapter.setText(this.emailEditText, loginEmailAddress);
        }
        // With no login object all four handlers are null, which removes click handling from these
        // buttons.
        if ((dirtyFlags & 0x21L) != 0) {
            this.forgotPassword.setOnClickListener(localLoginForgotpassAction);
            this.loginButtonGuest.setOnClickListener(localLoginGuestAction);
            this.loginButtonMain.setOnClickListener(localLoginLoginAction);
            this.registerText.setOnClickListener(localLoginNewUserButton);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEditText, loginPassword);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The key listener is applied to the password field only.
            BindingAdapters.setOnKeyListener(this.passwordEditText, loginKeyListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private LoginPageDataBindings value;
        /**
         * Returns null for a null target so the result can go straight to setOnClickListener to
         * remove a handler; onClick assumes setValue was last given a non-null object.
         */
        public OnClickListenerImpl setValue(LoginPageDataBindings value) {
            this.value = value;
            return this.value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the login object's guest-login handler.
            this.value.onGuestLoginButtonClicked(arg0) ; }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private LoginPageDataBindings value;
        /**
         * Same null rule as OnClickListenerImpl.setValue; the click goes to the main login
         * handler.
         */
        public OnClickListenerImpl1 setValue(LoginPageDataBindings value) {
            this.value = value;
            return this.value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLoginButtonClicked(arg0) ; }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private LoginPageDataBindings value;
        /**
         * Same null rule; the click goes to the new-user handler.
         */
        public OnClickListenerImpl2 setValue(LoginPageDataBindings value) {
            this.value = value;
            return this.value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNewUserButtonClicked(arg0) ; }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private LoginPageDataBindings value;
        /**
         * Same null rule; the click goes to the forgot-password handler.
         */
        public OnClickListenerImpl3 setValue(LoginPageDataBindings value) {
            this.value = value;
            return this.value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onForgotPasswordButtonClicked(arg0) ; }
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_login and creates this binding for its root,
        // attaching it to root only when attachToRoot is true.
        return DataBindingUtil.<FragmentLoginBinding>inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not resolved against a
        // parent, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_login, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal layout/fragment_login_0; a view from another layout, or one
        // with no tag, throws before the constructor casts any views.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): login
        flag 1 (0x2L): login.emailAddress
        flag 2 (0x4L): login.password
        flag 3 (0x8L): login.keyListener
        flag 4 (0x10L): login.rememberMe
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
