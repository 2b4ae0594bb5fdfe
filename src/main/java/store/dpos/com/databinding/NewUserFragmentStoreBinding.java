/*
 * Binds one store row, a LinearLayout holding a name TextView and a distance TextView, to a
 * NewUserStoreListDataBindings model: the row shows the model's storeName and storeDistance, and a
 * tap on the row calls the model's onStoreSelected. Setters and model change callbacks only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later reads and clears those bits and
 * updates just the views whose masks match. All reads and writes of mDirtyFlags are made under the
 * binding's own lock, so flags set during a pass are kept for the next pass.
 */
package store.dpos.com.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import store.dpos.com.R;

public class NewUserFragmentStoreBinding extends ViewDataBinding {

    public NewUserFragmentStoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 is the number of observed fields; the model is watched in local slot 0.
        super(bindingComponent, root, 1);
        // Finds the 3 views of the layout; the casts below rely on index 0 being the root row, 1
        // the name text and 2 the distance text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtStoreDistance = (TextView) bindings[2];
        this.txtStoreDistance.setTag(null);
        this.txtStoreName = (TextView) bindings[1];
        this.txtStoreName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 3 is part of every mask in executeBindings (0xb, 0xd, 0x9), so this forces all
            // three views to bind on the next pass.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the id of the model variable; any other id is refused by returning false.
        if (12 == variableId) {
            setNewUserStoreModel((store.dpos.com.bindings.newUser.NewUserStoreListDataBindings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNewUserStoreModel(@Nullable store.dpos.com.bindings.newUser.NewUserStoreListDataBindings NewUserStoreModel) {
        // Registers this binding to hear the model's property changes in slot 0, replacing any
        // earlier model's listener.
        updateRegistration(0, NewUserStoreModel);
        this.mNewUserStoreModel = NewUserStoreModel;
        synchronized(this) {
            // Bit 0 is in all three masks, so a new model, or null, refreshes the name, the
            // distance and the click listener together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public store.dpos.com.bindings.newUser.NewUserStoreListDataBindings getNewUserStoreModel() {
        return mNewUserStoreModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; changes reported for any other slot are
                // ignored.
                return onChangeNewUserStoreModel((store.dpos.com.bindings.newUser.NewUserStoreListDataBindings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewUserStoreModel(store.dpos.com.bindings.newUser.NewUserStoreListDataBindings NewUserStoreModel, int fieldId) {
        // fieldId 0 means the whole model changed, so bit 0 marks everything dirty; 24 and 22 map
        // to the name and distance bits per the flag mapping. Returning true makes the caller
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock so a change that arrives while
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newUserStoreModelStoreName = null;
        java.lang.String newUserStoreModelStoreDistance = null;
        store.dpos.com.bindings.newUser.NewUserStoreListDataBindings newUserStoreModel = mNewUserStoreModel;
        android.view.View.OnClickListener newUserStoreModelOnStoreSelectedAndroidViewViewOnClickListener = null;

        // Example: only storeName changed, so dirtyFlags is 0x2; 0x2 & 0xb is non-zero while 0x2 &
        // 0xd and 0x2 & 0x9 are zero, so only txtStoreName is read and set.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {

                // With a null model the locals stay null, so both texts are set to null and the
                // click listener is removed.
                if (newUserStoreModel != null) {
                    // read newUserStoreModel.storeName
                    newUserStoreModelStoreName = newUserStoreModel.getStoreName();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (newUserStoreModel != null) {
                    // read newUserStoreModel.storeDistance
                    newUserStoreModelStoreDistance = newUserStoreModel.getStoreDistance();
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {

                    // One OnClickListenerImpl is created on first need and then reused, with
                    // setValue pointing it at the current model.
                    if (newUserStoreModel != null) {
                        // read newUserStoreModel::onStoreSelected
                        newUserStoreModelOnStoreSelectedAndroidViewViewOnClickListener = (((mNewUserStoreModelOnStoreSelectedAndroidViewViewOnClickListener == null) ? (mNewUserStoreModelOnStoreSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mNewUserStoreModelOnStoreSelectedAndroidViewViewOnClickListener).setValue(newUserStoreModel));
                    }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView0.setOnClickListener(newUserStoreModelOnStoreSelectedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtStoreDistance, newUserStoreModelStoreDistance);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtStoreName, newUserStoreModelStoreName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private store.dpos.com.bindings.newUser.NewUserStoreListDataBindings value;
        public OnClickListenerImpl setValue(store.dpos.com.bindings.newUser.NewUserStoreListDataBindings value) {
            this.value = value;
            // Returns null for a null model, so the row gets no click listener rather than one
            // that would call through a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model that was held when bindings last ran.
            this.value.onStoreSelected(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newUserStoreModel
        flag 1 (0x2L): newUserStoreModel.storeName
        flag 2 (0x4L): newUserStoreModel.storeDistance
        flag 3 (0x8L): null
    flag mapping end*/
    @Nullable
    private store.dpos.com.bindings.newUser.NewUserStoreListDataBindings mNewUserStoreModel;
    @Nullable
    private OnClickListenerImpl mNewUserStoreModelOnStoreSelectedAndroidViewViewOnClickListener;
    @NonNull
    public final TextView txtStoreDistance;
    @NonNull
    public final TextView txtStoreName;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public static NewUserFragmentStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewUserFragmentStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NewUserFragmentStoreBinding)DataBindingUtil.<NewUserFragmentStoreBinding>inflate(inflater, R.layout.new_user_fragment_store, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewUserFragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewUserFragmentStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.new_user_fragment_store, null, false), bindingComponent);
    }
    @NonNull
    public static NewUserFragmentStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewUserFragmentStoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only views inflated from this layout carry this tag; any other view is rejected before
        // the casts in the constructor run.
        if (!"layout/new_user_fragment_store_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewUserFragmentStoreBinding(bindingComponent, view);
    }
}
