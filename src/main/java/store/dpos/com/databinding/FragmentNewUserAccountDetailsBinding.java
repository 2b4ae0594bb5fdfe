/*
 * Binds the account-details layout to one observable NewUserAccountDetailsBinding model held in
 * mUser. Five EditTexts are two-way bound: model values are written into them, and text watchers
 * push each edit back through a setter. The two buttons get click listeners that forward to the
 * model's click methods. The email enabled state and the password visibility are one-way bound.
 * Model change notifications set bits in mDirtyFlags, and executeBindings later reads and clears
 * those bits, so only the views whose bits are set get refreshed.
 */
package store.dpos.com.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import store.dpos.com.R;
import store.dpos.com.bindings.newUser.NewUserAccountDetailsBinding;

public class FragmentNewUserAccountDetailsBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts; mapBindings is passed this null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by a
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0 (1) marks a new user or a whole-object change, and bits 1 to 7 (2 to 128) mark single
     * properties. Bit 8 (256) is set only by invalidateAll. It starts at -1 (all bits) and is then
     * reset to 256 by the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final EditText email;
    @NonNull
    public final EditText firstname;
    @NonNull
    public final EditText lastname;
    @NonNull
    public final AppCompatButton letsgobtn;
    @NonNull
    public final AppCompatButton nextbtn;
    @NonNull
    public final EditText password;
    @NonNull
    public final EditText phonenumber;
    @NonNull
    public final TextView txtEnter;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // txtEnter has no expressions, so it is located through its id and stored at index 8, the
        // last of the nine slots.
        sViewsWithIds.put(R.id.txtEnter, 8);
    }

    public FragmentNewUserAccountDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument 1 reserves one observable slot, local field id 0, which setUser
        // registers the model into.
        super(bindingComponent, root, 1);

        // Walks the inflated view tree and fills nine slots: 0 to 7 by binding tag, and 8 by the
        // id table above.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);

        email = (EditText) bindings[3];
        // Clearing the binding tag after lookup leaves the view's tag free for other use; the same
        // is done for each tagged view below.
        email.setTag(null);

        firstname = (EditText) bindings[1];
        firstname.setTag(null);

        lastname = (EditText) bindings[2];
        lastname.setTag(null);

        letsgobtn = (AppCompatButton) bindings[7];
        letsgobtn.setTag(null);

        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);

        nextbtn = (AppCompatButton) bindings[6];
        nextbtn.setTag(null);

        password = (EditText) bindings[5];
        password.setTag(null);

        phonenumber = (EditText) bindings[4];
        phonenumber.setTag(null);

        txtEnter = (TextView) bindings[8];

        // Stores this binding on the root so DataBindingUtil can find it again from the view.
        setRootTag(root);

        // Forces the first executeBindings to do a full pass, which is also the only pass that
        // installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 256L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // 28 is the variable id handled here; any other id returns false so the caller knows the
        // variable was not set.
        if (28 == variableId) {
            setUser((NewUserAccountDetailsBinding) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Nullable
    private NewUserAccountDetailsBinding mUser;

    /**
     * Accepts null, in which case the next pass shows empty text, a disabled email field,
     * visibility 0 and no click listeners.
     */
    public void setUser(@Nullable NewUserAccountDetailsBinding user) {
        // Moves the observable registration from the previous model to this one, so property
        // changes on an old model stop reaching this binding.
        updateRegistration(0, user);
        mUser = user;

        synchronized (this) {
            // Bit 1 is part of every mask in executeBindings, so replacing the model re-reads all
            // values and reassigns both listeners.
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(28);

        super.requestRebind();
    }

    @Nullable
    public NewUserAccountDetailsBinding getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((NewUserAccountDetailsBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Translates a model property id into its dirty bit and returns true so the base class
     * schedules a rebind. Unknown ids return false and cause no work. Field id 0 marks the whole
     * object.
     */
    private boolean onChangeUser(NewUserAccountDetailsBinding user, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock means a change arriving mid-pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userEmail = null;
        boolean userEmailEnabled = false;
        OnClickListenerImpl nextbtncallFragmentNewUserAccountDetailsBindingNextButtonClick = null;
        OnClickListenerImpl1 letsgobtncallFragmentNewUserAccountDetailsBindingLetsGoButtonClick = null;
        String userFirstName = null;
        String userPhoneNumber = null;
        String userPassword = null;
        // 0 is the default when the model is null, and it is passed straight to setVisibility.
        int userPwVisibility = 0;
        NewUserAccountDetailsBinding user = mUser;
        String userLastName = null;

        // 511 covers all nine bits; with no flags set, nothing is read or written.
        if ((dirtyFlags & 511L) != 0) {



                if ((dirtyFlags & 257L) != 0) {
                    if (user != null) {
                        // read user::nextButtonClick
                        if (mNextClickListener == null) {
                            mNextClickListener = new OnClickListenerImpl();
                        }
                        mNextClickListener.setValue(user);
                        nextbtncallFragmentNewUserAccountDetailsBindingNextButtonClick = mNextClickListener;
                    }
                    if (user != null) {
                        // read user::letsGoButtonClick
                        if (mLetsGoClickListener == null) {
                            mLetsGoClickListener = new OnClickListenerImpl1();
                        }
                        mLetsGoClickListener.setValue(user);
                        letsgobtncallFragmentNewUserAccountDetailsBindingLetsGoButtonClick = mLetsGoClickListener;
                    }
                }
                if ((dirtyFlags & 265L) != 0) {



                            if (user != null) {
                                // read user.emailEnabled
                                userEmailEnabled = user.isEmailEnabled();
                            }
                }
                if ((dirtyFlags & 273L) != 0) {



                            if (user != null) {
                                // read user.email
                                userEmail = user.getEmail();
                            }
                }
                if ((dirtyFlags & 259L) != 0) {



                            if (user != null) {
                                // read user.firstName
                                userFirstName = user.getFirstName();
                            }
                }
                if ((dirtyFlags & 289L) != 0) {



                            if (user != null) {
                                // read user.phoneNumber
                                userPhoneNumber = user.getPhoneNumber();
                            }
                }
                if ((dirtyFlags & 321L) != 0) {



                            if (user != null) {
                                // read user.password
                                userPassword = user.getPassword();
                            }
                }
                if ((dirtyFlags & 261L) != 0) {



                            if (user != null) {
                                // read user.lastName
                                userLastName = user.getLastName();
                            }
                }
                if ((dirtyFlags & 385L) != 0) {



                            if (user != null) {
                                // read user.pwVisibility
                                userPwVisibility = user.getPwVisibility();
                            }
                }
        }
        // The view writes below reuse the same masks as the reads above, so a value is applied
        // only in the passes where it was read.
        if ((dirtyFlags & 265L) != 0) {

            this.email.setEnabled(userEmailEnabled);
        }
        if ((dirtyFlags & 273L) != 0) {

            // The adapter skips the write when the text already matches, so echoing a value that
            // came from the user's own typing does not reset the field.
            TextViewBindingAdapter.setText(this.email, userEmail);
        }
        // Only an invalidateAll pass has bit 256 set, so the watchers are attached once, normally
        // from the constructor's call.
        if ((dirtyFlags & 256L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.email, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.firstname, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstNameTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.lastname, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, lastNameTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.password, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phonenumber, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneNumberTextAttrChanged);
        }
        if ((dirtyFlags & 259L) != 0) {

            TextViewBindingAdapter.setText(this.firstname, userFirstName);
        }
        if ((dirtyFlags & 261L) != 0) {

            TextViewBindingAdapter.setText(this.lastname, userLastName);
        }
        if ((dirtyFlags & 257L) != 0) {

            // Null locals clear the listeners when no model is set, since they are only assigned
            // inside the user != null checks.
            this.letsgobtn.setOnClickListener(letsgobtncallFragmentNewUserAccountDetailsBindingLetsGoButtonClick);
            this.nextbtn.setOnClickListener(nextbtncallFragmentNewUserAccountDetailsBindingNextButtonClick);
        }
        if ((dirtyFlags & 321L) != 0) {

            TextViewBindingAdapter.setText(this.password, userPassword);
        }
        if ((dirtyFlags & 385L) != 0) {

            this.password.setVisibility(userPwVisibility);
        }
        if ((dirtyFlags & 289L) != 0) {

            TextViewBindingAdapter.setText(this.phonenumber, userPhoneNumber);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener emailTextAttrChanged = new InverseBindingListener() {
        // Pushes the edited email text into the current model. If mUser is null the edit is
        // dropped, and the field keeps the text until the next binding pass.
        @Override
        public void onChange() {
            // Inverse of user.email
            //         is user.setEmail((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(email);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            store.dpos.com.bindings.newUser.NewUserAccountDetailsBinding user = mUser;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener firstNameTextAttrChanged = new InverseBindingListener() {
        // Same two-way path as for email, here writing the first-name field's text to the model
        // through setFirstName.
        @Override
        public void onChange() {
            // Inverse of user.firstName
            //         is user.setFirstName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(firstname);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            store.dpos.com.bindings.newUser.NewUserAccountDetailsBinding user = mUser;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setFirstName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener lastNameTextAttrChanged = new InverseBindingListener() {
        // Copies the last-name field's text into the model after each edit, doing nothing while no
        // model is bound.
        @Override
        public void onChange() {
            // Inverse of user.lastName
            //         is user.setLastName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(lastname);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            store.dpos.com.bindings.newUser.NewUserAccountDetailsBinding user = mUser;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setLastName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener passwordTextAttrChanged = new InverseBindingListener() {
        // Copies the password text to the model on every change. Hiding the field through
        // pwVisibility does not detach this watcher.
        @Override
        public void onChange() {
            // Inverse of user.password
            //         is user.setPassword((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(password);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            store.dpos.com.bindings.newUser.NewUserAccountDetailsBinding user = mUser;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener phoneNumberTextAttrChanged = new InverseBindingListener() {
        // Copies the phone-number text to the model; the model receives the text exactly as the
        // adapter returns it.
        @Override
        public void onChange() {
            // Inverse of user.phoneNumber
            //         is user.setPhoneNumber((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phonenumber);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            store.dpos.com.bindings.newUser.NewUserAccountDetailsBinding user = mUser;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setPhoneNumber(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    @NonNull
    public static FragmentNewUserAccountDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewUserAccountDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentNewUserAccountDetailsBinding)DataBindingUtil.<FragmentNewUserAccountDetailsBinding>inflate(inflater, store.dpos.com.R.layout.fragment_new_user_account_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNewUserAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewUserAccountDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(store.dpos.com.R.layout.fragment_new_user_account_details, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentNewUserAccountDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewUserAccountDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_new_user_account_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewUserAccountDetailsBinding(bindingComponent, view);
    }
    /**
     * Both fields stay null until the first pass with a non-null model, and each is then reused.
     */
    private OnClickListenerImpl mNextClickListener;
    private OnClickListenerImpl1 mLetsGoClickListener;
    /**
     * Forwards clicks on nextbtn to the model's nextButtonClick. value must be set before a click,
     * or onClick throws a NullPointerException.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private NewUserAccountDetailsBinding value;
        public OnClickListenerImpl setValue(NewUserAccountDetailsBinding value) {
            this.value = value;
            // Returns null for a null model, so the caller would install no listener at all rather
            // than one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.nextButtonClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Forwards clicks on letsgobtn to the model's letsGoButtonClick, following the same
         * setValue contract as OnClickListenerImpl.
         */
        private NewUserAccountDetailsBinding value;
        public OnClickListenerImpl1 setValue(NewUserAccountDetailsBinding value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.letsGoButtonClick(arg0);
        }
    }
}
