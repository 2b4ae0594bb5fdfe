/*
 * Binds one store row, a clickable LinearLayout holding name and distance texts, to a
 * StoreListDataBindings model in one direction. setStoreModel registers the model in observer slot
 * 0 and marks bit 0x1. Property callbacks go through onChangeStoreModel, which ORs one bit per
 * property into mDirtyFlags under the object's lock. executeBindings takes and clears those bits
 * and updates only the click listener or text whose mask they hit. invalidateAll sets 0x8, which
 * every mask includes, to force a full refresh.
 */
package store.dpos.com.databinding;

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

import store.dpos.com.bindings.store.StoreListDataBindings;

public class FragmentStoreBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txtStoreDistance;
    @NonNull
    public final TextView txtStoreName;
    // variables
    @Nullable
    private StoreListDataBindings mStoreModel;
    // listeners
    private OnClickListenerImpl mStoreModelOnStoreSelectedListener;
/**
 * Declares one observed object, held in slot 0. mapBindings fills three slots: 0 is the row
 * layout, 1 the name text and 2 the distance text. Tags are cleared and invalidateAll queues the
 * first pass.
 */
public FragmentStoreBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
super(bindingComponent, root, 1);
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
        mDirtyFlags = 0x8L;
}
requestRebind();
}
@Override
public boolean hasPendingBindings() {
synchronized(this) {
return mDirtyFlags != 0;
}
}
/**
 * Accepts only variable id 23, cast to StoreListDataBindings; other ids return false and change
 * nothing.
 */
public boolean setVariable(int variableId, @Nullable Object variable)  {
boolean variableSet = true;
    if (23 == variableId) {
        setStoreModel((StoreListDataBindings) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
}

/**
 * Rebinding slot 0 moves observation to the new model. Bit 0x1 then makes the next pass refresh
 * the listener and both texts, and with null all three are cleared.
 */
public void setStoreModel(@Nullable StoreListDataBindings StoreModel) {
    updateRegistration(0, StoreModel);
    this.mStoreModel = StoreModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
}
@Nullable
public StoreListDataBindings getStoreModel() {
    return mStoreModel;
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
switch (localFieldId) {
        case 0 :
            return onChangeStoreModel((StoreListDataBindings) object, fieldId);
    }
    return false;
}
/**
 * fieldId 0 marks the whole model; 24 and 22 each set the bit for one text; anything else returns
 * false. For example, fieldId 22 sets 0x4, which only the 0xd test matches, so only the distance
 * text is rewritten.
 */
private boolean onChangeStoreModel(StoreListDataBindings StoreModel, int fieldId) {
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

/**
 * Flags are copied and cleared under the lock. The model is read once into a local, so all three
 * reads in this pass see the same object.
 */
@Override
protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String storeModelStoreDistance = null;
    java.lang.String storeModelStoreName = null;
    android.view.View.OnClickListener storeModelOnStoreSelected = null;
    store.dpos.com.bindings.store.StoreListDataBindings storeModel = mStoreModel;
    if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                    if (storeModel != null) {
                        // read storeModel::onStoreSelected
                        storeModelOnStoreSelected = (((mStoreModelOnStoreSelectedListener == null) ? (mStoreModelOnStoreSelectedListener = new OnClickListenerImpl()) : mStoreModelOnStoreSelectedListener).setValue(storeModel));
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (storeModel != null) {
                        // read storeModel::storeDistance
                        storeModelStoreDistance = storeModel.getStoreDistance();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (storeModel != null) {
                        // read storeModel::storeName
                        storeModelStoreName = storeModel.getStoreName();
                    }
            }
    }
    // The row's click listener changes only on bits 0x1 or 0x8, and a null model leaves the row
    // with no listener.
    if ((dirtyFlags & 0x9L) != 0) {

        this.mboundView0.setOnClickListener(storeModelOnStoreSelected);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.txtStoreDistance, storeModelStoreDistance);
    }
    if ((dirtyFlags & 0xbL) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.txtStoreName, storeModelStoreName);
    }
}
// Listener Stub Implementations
public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private StoreListDataBindings value;
    /**
     * Returns null for a null model, so the row gets no listener. Otherwise the one lazily created
     * instance is reused with a new target, and clicks forward to onStoreSelected with the clicked
     * view.
     */
    public OnClickListenerImpl setValue(StoreListDataBindings value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onStoreSelected(arg0);
    }
}
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): storeModel
        flag 1 (0x2L): storeModel.storeName
        flag 2 (0x4L): storeModel.storeDistance
        flag 3 (0x8L): null
    flag mapping end*/
@NonNull
public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload inflates through
    // DataBindingUtil with this row's resource id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}
@NonNull
public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentStoreBinding)DataBindingUtil.<FragmentStoreBinding>inflate(inflater, store.dpos.com.R.layout.fragment_store, root, attachToRoot, bindingComponent);
}
@NonNull
public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
}
@NonNull
public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent or attaching, then validates the root through bind.
    return bind(inflater.inflate(store.dpos.com.R.layout.fragment_store, null, false), bindingComponent);
}
@NonNull
public static FragmentStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
}
@NonNull
public static FragmentStoreBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // A root whose tag differs from this layout's tag string, null included, throws
    // RuntimeException instead of being bound.
    if (!"layout/fragment_store_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentStoreBinding(bindingComponent, view);
}
}
