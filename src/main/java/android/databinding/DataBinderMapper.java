/*
 * Connects layout resources to their generated binding classes, and binding ids to property names.
 * A caller turns a root view's tag such as "layout/fragment_login_0" into a layout id with
 * getLayoutId, then passes that id and the view to getDataBinder, which binds the matching
 * generated class. An unknown tag gives 0 and an unknown id gives null. convertBrIdToString
 * separately maps a numeric binding id to its name through a fixed table.
 */
package android.databinding;

import android.view.View;

import store.dpos.com.R;
import store.dpos.com.databinding.FragmentLoginBinding;
import store.dpos.com.databinding.FragmentNewUserAccountDetailsBinding;
import store.dpos.com.databinding.FragmentNewUserAddressDetailsBinding;
import store.dpos.com.databinding.FragmentStoreBinding;
import store.dpos.com.databinding.NewUserFragmentStoreBinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 17;
    public DataBinderMapper() {
    }

    /**
     * Only the five layouts listed are recognised; any other id, including the 0 that getLayoutId
     * returns for an unknown tag, falls out of the switch and yields null, so callers must check
     * the result.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
            case R.layout.fragment_login:
                return FragmentLoginBinding.bind(view, bindingComponent);
            case R.layout.fragment_new_user_account_details:
                return FragmentNewUserAccountDetailsBinding.bind(view, bindingComponent);
            case R.layout.fragment_new_user_address_details:
                return FragmentNewUserAddressDetailsBinding.bind(view, bindingComponent);
            case R.layout.fragment_store:
                return FragmentStoreBinding.bind(view, bindingComponent);
            case R.layout.new_user_fragment_store:
                return NewUserFragmentStoreBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * The multi-view form returns null for every layout id.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
    /**
     * A null tag short-circuits to 0, the same value returned for a tag that matches no layout.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The hash only narrows the choice to one case; the equals check inside it confirms the
        // exact tag, so a different string with a colliding hash breaks out and also ends at 0.
        final int code = tag.hashCode();
        switch(code) {
            case -1796224298: {
                if(tag.equals("layout/fragment_new_user_account_details_0")) {
                    return R.layout.fragment_new_user_account_details;
                }
                break;
            }
            case -1071718573: {
                if(tag.equals("layout/new_user_fragment_store_0")) {
                    return R.layout.new_user_fragment_store;
                }
                break;
            }
            case -986431952: {
                if(tag.equals("layout/fragment_login_0")) {
                    return R.layout.fragment_login;
                }
                break;
            }
            case 525963229: {
                if(tag.equals("layout/fragment_new_user_address_details_0")) {
                    return R.layout.fragment_new_user_address_details;
                }
                break;
            }
            case 1081919912: {
                if(tag.equals("layout/fragment_store_0")) {
                    return R.layout.fragment_store;
                }
                break;
            }
        }
        return 0;
    }
    /**
     * The id is used directly as an index into sKeys: 0 gives "_all", 3 gives "email", and
     * anything negative or at least 32 (the table length) gives null.
     */
    String convertBrIdToString(int localId) {
        if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
            return InnerBrLookup.sKeys[localId];
        }
        return null;
    }
    private static class InnerBrLookup {
        /**
         * An entry's position is its id, so inserting or reordering names shifts every later id.
         * Names are in case-sensitive order, which puts "viewModel" before "viewmodel" as two
         * distinct entries.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"buildingNumber"
            ,"clientId"
            ,"email"
            ,"emailAddress"
            ,"emailAddressError"
            ,"emailEnabled"
            ,"emailInError"
            ,"firstName"
            ,"keyListener"
            ,"lastName"
            ,"login"
            ,"newUserStoreModel"
            ,"password"
            ,"passwordError"
            ,"passwordInError"
            ,"phoneNumber"
            ,"pwVisibility"
            ,"rememberMe"
            ,"selectedPosition"
            ,"selectedStreet"
            ,"spinnerStreetAdapter"
            ,"storeDistance"
            ,"storeModel"
            ,"storeName"
            ,"suburb"
            ,"suburbVisibility"
            ,"unitNumber"
            ,"user"
            ,"validator"
            ,"viewModel"
            ,"viewmodel"
        };
    }
}
