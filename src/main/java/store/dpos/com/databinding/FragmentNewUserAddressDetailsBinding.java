/*
 * Connects the new-user address form's views to a NewUserAddressDetailsBinding model in both
 * directions. The constructor takes six tagged views out of the inflated layout and calls
 * invalidateAll, which schedules executeBindings. setUser registers the model in observer slot 0,
 * so the model's property callbacks reach onChangeUser. Each callback ORs one bit into mDirtyFlags
 * under the object's lock, and executeBindings takes and clears those bits and refreshes only the
 * views whose mask they hit. Edits in the two text fields and spinner changes travel back through
 * the four InverseBindingListener fields into the model's setters.
 */
package store.dpos.com.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import store.dpos.com.bindings.BindingAdapters;
import store.dpos.com.bindings.newUser.NewUserAddressDetailsBinding;

public class FragmentNewUserAddressDetailsBinding extends ViewDataBinding  {

    /**
     * Both lookup tables stay null, so mapBindings is given no include table and no id table to
     * consult.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final AppCompatButton btnFinish;
    @NonNull
    public final EditText editBuilding;
    @NonNull
    public final EditText editUnit;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    public final AppCompatSpinner streetSpinner;
    @NonNull
    public final TextView txtSuburb;
    // variables
    @Nullable
    private NewUserAddressDetailsBinding mUser;
    // listeners
    private OnClickListenerImpl mUserLetsGoButtonClickListener;
/**
 * Passes 1 to the superclass as the count of observed objects, which matches the single slot 0
 * used by setUser and onFieldChange. After the views are taken, their tags are cleared and the
 * root is tagged with this binding. invalidateAll then queues the first full pass.
 */
public FragmentNewUserAddressDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
super(bindingComponent, root, 1);
// The array of 6 is filled by position, as the casts below show: 0 is the scroll root, 1 the unit
// field, 2 the building field, 3 the street spinner, 4 the suburb text and 5 the finish button.
final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
this.btnFinish = (AppCompatButton) bindings[5];
this.btnFinish.setTag(null);
this.editBuilding = (EditText) bindings[2];
this.editBuilding.setTag(null);
this.editUnit = (EditText) bindings[1];
this.editUnit.setTag(null);
this.mboundView0 = (NestedScrollView) bindings[0];
this.mboundView0.setTag(null);
this.streetSpinner = (AppCompatSpinner) bindings[3];
this.streetSpinner.setTag(null);
this.txtSuburb = (TextView) bindings[4];
this.txtSuburb.setTag(null);
setRootTag(root);
invalidateAll();
}
/**
 * Sets only bit 0x100 rather than every bit. Every mask in executeBindings includes 0x100, so one
 * pass re-reads every model property, and the 0x100-only block also installs the text and spinner
 * watchers.
 */
@Override
public void invalidateAll() {
synchronized(this) {
        mDirtyFlags = 0x100L;
}
requestRebind();
}
/**
 * True while any bit is set, that is, from a change or invalidateAll until the executeBindings
 * call that clears the bits.
 */
@Override
public boolean hasPendingBindings() {
synchronized(this) {
return mDirtyFlags != 0;
}
}
/**
 * Accepts only variable id 28, which is cast to the model type and handed to setUser. Any other id
 * returns false and leaves the binding unchanged, and a non-null object of another type fails the
 * cast.
 */
public boolean setVariable(int variableId, @Nullable Object variable)  {
boolean variableSet = true;
    if (28 == variableId) {
        setUser((NewUserAddressDetailsBinding) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
}

/**
 * updateRegistration(0, User) moves observer slot 0 to the new model, so its later property
 * callbacks arrive in onFieldChange with localFieldId 0. Bit 0x1 is in every mask, so the next
 * pass re-reads all properties and resets the listeners. With null, every view gets null, 0 or
 * position 0.
 */
public void setUser(@Nullable NewUserAddressDetailsBinding User) {
    updateRegistration(0, User);
    this.mUser = User;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
}
@Nullable
public NewUserAddressDetailsBinding getUser() {
    return mUser;
}

/**
 * Only slot 0 is observed; a callback from any other slot is reported as not handled.
 */
@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
switch (localFieldId) {
        case 0 :
            return onChangeUser((NewUserAddressDetailsBinding) object, fieldId);
    }
    return false;
}
/**
 * fieldId 0 marks the whole model dirty with bit 0x1. Each other handled id sets the one bit that
 * executeBindings tests for a single property, and unknown ids return false without marking
 * anything. For example, fieldId 1 sets 0x4. In the next pass only the 0x105 test matches besides
 * the outer 0x1ff, so just the building field's text is rewritten.
 */
private boolean onChangeUser(NewUserAddressDetailsBinding User, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == 27) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    else if (fieldId == 1) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == 21) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    else if (fieldId == 20) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    else if (fieldId == 19) {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        return true;
    }
    else if (fieldId == 26) {
        synchronized(this) {
                mDirtyFlags |= 0x40L;
        }
        return true;
    }
    else if (fieldId == 25) {
        synchronized(this) {
                mDirtyFlags |= 0x80L;
        }
        return true;
    }
    return false;
}

/**
 * Copies and clears the flags under the lock before reading the model, so a change that arrives
 * mid-pass leaves its bit set for the next pass instead of being lost. Every read below is guarded
 * by a null check on mUser, which leaves the defaults of null, 0 or position 0 when no model is
 * set.
 */
@Override
protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    android.widget.AdapterView.OnItemSelectedListener userOnSpinnerSelectionChangedAndroidWidgetAdapterViewOnItemSelectedListener = null;
    java.lang.String userBuildingNumber = null;
    java.lang.String userUnitNumber = null;
    NewUserAddressDetailsBinding.StreetArrayAdapter<store.dpos.com.model.Street> userSpinnerStreetAdapter = null;
    store.dpos.com.model.Street selectedStreet = null;
    int txtSuburbVisibility = 0;
    java.lang.String userSuburb = null;
    android.view.View.OnTouchListener userOnSpinnerTouchListener = null;
    int selectedPosition = 0;
    android.view.View.OnClickListener userLetsGoButtonClickAndroidViewViewOnClickListener = null;
    // 0x1ff covers bits 0x1 through 0x100, so this outer test passes whenever anything is dirty.
    if ((dirtyFlags & 0x1ffL) != 0) {

            if (((dirtyFlags & 0x101L) != 0)) {

                    if (mUser != null) {
                        // read user::onSpinnerSelectionChanged
                        userOnSpinnerSelectionChangedAndroidWidgetAdapterViewOnItemSelectedListener = mUser.onSpinnerSelectionChanged();
                        // read user::letsGoButtonClick
                        userLetsGoButtonClickAndroidViewViewOnClickListener = (((mUserLetsGoButtonClickListener == null) ? (mUserLetsGoButtonClickListener = new OnClickListenerImpl()) : mUserLetsGoButtonClickListener).setValue(mUser));
                        // read user::onSpinnerTouchListener
                        userOnSpinnerTouchListener = mUser.onSpinnerTouchListener();
                    }
            }
            if (((dirtyFlags & 0x105L) != 0)) {

                    if (mUser != null) {
                        // read user::buildingNumber
                        userBuildingNumber = mUser.getBuildingNumber();
                    }
            }
            if (((dirtyFlags & 0x103L) != 0)) {

                    if (mUser != null) {
                        // read user::unitNumber
                        userUnitNumber = mUser.getUnitNumber();
                    }
            }
            if (((dirtyFlags & 0x109L) != 0)) {

                    if (mUser != null) {
                        // read user::spinnerStreetAdapter
                        userSpinnerStreetAdapter = mUser.getSpinnerStreetAdapter();
                    }
            }
            if (((dirtyFlags & 0x111L) != 0)) {

                    if (mUser != null) {
                        // read user::selectedStreet
                        selectedStreet = mUser.getSelectedStreet();
                    }
            }
            if (((dirtyFlags & 0x141L) != 0)) {

                    if (mUser != null) {
                        // read user::suburbVisibility
                        txtSuburbVisibility = mUser.getSuburbVisibility();
                    }
            }
            if (((dirtyFlags & 0x181L) != 0)) {

                    if (mUser != null) {
                        // read user::suburb
                        userSuburb = mUser.getSuburb();
                    }
            }
            if (((dirtyFlags & 0x121L) != 0)) {

                    if (mUser != null) {
                        // read user::selectedPosition
                        selectedPosition = mUser.getSelectedPosition();
                    }
            }
    }
    // Only bits 0x1 and 0x100 are in this mask, so the click, item-selected and touch listeners
    // are replaced only when the whole model changes or everything is invalidated.
    if ((dirtyFlags & 0x101L) != 0) {

        this.btnFinish.setOnClickListener(userLetsGoButtonClickAndroidViewViewOnClickListener);
        this.streetSpinner.setOnItemSelectedListener(userOnSpinnerSelectionChangedAndroidWidgetAdapterViewOnItemSelectedListener);
        this.streetSpinner.setOnTouchListener(userOnSpinnerTouchListener);
    }
    if ((dirtyFlags & 0x105L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.editBuilding, userBuildingNumber);
    }
    // Runs only after invalidateAll and never on single-property changes, so the watchers that
    // feed the inverse listeners are attached once per full pass rather than on every edit.
    if ((dirtyFlags & 0x100L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editBuilding, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editBuildingTextAttrChanged);
        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editUnit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editUnitTextAttrChanged);
        android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.streetSpinner, (android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected) null, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected) null, streetSpinnerSelectedItemPositionAttrChanged);
    }
    if ((dirtyFlags & 0x103L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.editUnit, userUnitNumber);
    }
    if ((dirtyFlags & 0x109L) != 0) {

        this.streetSpinner.setAdapter(userSpinnerStreetAdapter);
    }
    // Runs after setAdapter in the same pass, so when both changed, the position read from the
    // model applies to the adapter set just above.
    if ((dirtyFlags & 0x121L) != 0) {

        android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.streetSpinner, selectedPosition);
    }
    if ((dirtyFlags & 0x111L) != 0) {

        // bindSpinnerData receives the selected street together with the inverse listener, which
        // reads the spinner's value back into the model through captureSelectedValue.
        NewUserAddressDetailsBinding.bindSpinnerData(this.streetSpinner, selectedStreet, streetSpinnerSelectedValueAttrChanged);
    }
    if ((dirtyFlags & 0x141L) != 0) {

        // Visibility comes from the model as an int and stays 0 when no model is set.
        BindingAdapters.setViewVisibility(this.txtSuburb, txtSuburbVisibility);
    }
    if ((dirtyFlags & 0x181L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.txtSuburb, userSuburb);
    }
}
// Listener Stub Implementations
public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * Target model for clicks; setValue replaces it on every pass that reads listeners.
     */
    private NewUserAddressDetailsBinding value;
    /**
     * Returns null for a null model, so the button gets no click listener instead of one that
     * would call through null.
     */
    public OnClickListenerImpl setValue(NewUserAddressDetailsBinding value) {
        this.value = value; 
        return value == null ? null : this;
    }
    /**
     * Forwards the click, with the clicked view, to letsGoButtonClick on the current target.
     */
    @Override
    public void onClick(android.view.View arg0) { 
        this.value.letsGoButtonClick(arg0); 
    }
}
/**
 * Reverse path for the building field: reads the field's text as a string and passes it to
 * setBuildingNumber. If no model is set, the edit is dropped. It is attached through
 * setTextWatcher in the 0x100 block.
 */
private InverseBindingListener editBuildingTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        // Inverse of user.buildingNumber
        java.lang.String buildingNumber = android.databinding.adapters.TextViewBindingAdapter.getTextString(editBuilding);
        boolean userJavaLangObjectNull = false;
        NewUserAddressDetailsBinding user = mUser;

        userJavaLangObjectNull = (user) != (null);
        if (userJavaLangObjectNull) {
            user.setBuildingNumber(((java.lang.String) buildingNumber));
        }
    }
};
/**
 * Same reverse path for the unit field into setUnitNumber, also skipped when no model is set.
 */
private InverseBindingListener editUnitTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        // Inverse of user.unitNumber
        java.lang.String unitNumber = android.databinding.adapters.TextViewBindingAdapter.getTextString(editUnit);
        boolean userJavaLangObjectNull = false;
        NewUserAddressDetailsBinding user = mUser;

        userJavaLangObjectNull = (user) != (null);
        if (userJavaLangObjectNull) {
            user.setUnitNumber(((java.lang.String) unitNumber));
        }
    }
};
/**
 * Reverse path for the selected street: captureSelectedValue reads it from the spinner and
 * setSelectedStreet stores it. It is handed to bindSpinnerData on every pass where bit 0x1, 0x10
 * or 0x100 is set.
 */
private InverseBindingListener streetSpinnerSelectedValueAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        // Inverse of user.selectedStreet
        store.dpos.com.model.Street selectedStreet = NewUserAddressDetailsBinding.captureSelectedValue(streetSpinner);
        boolean userJavaLangObjectNull = false;
        NewUserAddressDetailsBinding user = mUser;

        userJavaLangObjectNull = (user) != (null);
        if (userJavaLangObjectNull) {
            user.setSelectedStreet(((store.dpos.com.model.Street) selectedStreet));
        }
    }
};
/**
 * Reverse path for the selected index: the spinner's current position goes to setSelectedPosition,
 * skipped when no model is set. It is installed as the spinner's item-selected callback in the
 * 0x100 block.
 */
private InverseBindingListener streetSpinnerSelectedItemPositionAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        // Inverse of user.selectedPosition
        int selectedItemPosition = streetSpinner.getSelectedItemPosition();
        boolean userJavaLangObjectNull = false;
        NewUserAddressDetailsBinding user = mUser;

        userJavaLangObjectNull = (user) != (null);
        if (userJavaLangObjectNull) {
            user.setSelectedPosition(((int) selectedItemPosition));
        }
    }
};
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): user.unitNumber
        flag 2 (0x4L): user.buildingNumber
        flag 3 (0x8L): user.spinnerStreetAdapter
        flag 4 (0x10L): user.selectedStreet
        flag 5 (0x20L): user.selectedPosition
        flag 6 (0x40L): user.suburbVisibility
        flag 7 (0x80L): user.suburb
        flag 8 (0x100L): null
    flag mapping end*/
@NonNull
public static FragmentNewUserAddressDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload inflates through
    // DataBindingUtil with this layout's resource id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}
@NonNull
public static FragmentNewUserAddressDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentNewUserAddressDetailsBinding)DataBindingUtil.<FragmentNewUserAddressDetailsBinding>inflate(inflater, store.dpos.com.R.layout.fragment_new_user_address_details, root, attachToRoot, bindingComponent);
}
@NonNull
public static FragmentNewUserAddressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
}
@NonNull
public static FragmentNewUserAddressDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then validates and wraps the root through
    // bind.
    return bind(inflater.inflate(store.dpos.com.R.layout.fragment_new_user_address_details, null, false), bindingComponent);
}
@NonNull
public static FragmentNewUserAddressDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
}
@NonNull
public static FragmentNewUserAddressDetailsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The root's tag must equal this layout's tag string. Any other tag, null included, throws
    // RuntimeException before a binding is built.
    if (!"layout/fragment_new_user_address_details_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentNewUserAddressDetailsBinding(bindingComponent, view);
}
}
