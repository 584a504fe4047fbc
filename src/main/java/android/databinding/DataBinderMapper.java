/*
 * Maps the eight data-bound layouts handled here to their generated binding classes. getLayoutId
 * turns a view tag such as "layout/activity_login_0" into a layout resource ID. getDataBinder
 * turns that ID and a root view into the matching binding. convertBrIdToString maps binding
 * resource IDs back to their names through a lazily built table.
 */
package android.databinding;

import android.view.View;

import com.zalrovia.nyx.R;
import com.zalrovia.nyx.databinding.ActivityAddFoodBinding;
import com.zalrovia.nyx.databinding.ActivityAddHotelBinding;
import com.zalrovia.nyx.databinding.ActivityLoginBinding;
import com.zalrovia.nyx.databinding.ActivityProfileBinding;
import com.zalrovia.nyx.databinding.FragmentEnterCodeBinding;
import com.zalrovia.nyx.databinding.FragmentForgotPasswordBinding;
import com.zalrovia.nyx.databinding.FragmentLoginBinding;
import com.zalrovia.nyx.databinding.FragmentSendCodeBinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;
    public DataBinderMapper() {
    }
    /**
     * Binds the given root view with the binding class for a known layout ID and returns null for
     * any other ID, so callers must treat null as "not a layout this mapper binds".
     */
    public ViewDataBinding getDataBinder(
            android.databinding.DataBindingComponent bindingComponent, View view,
        int layoutId) {
        switch(layoutId) {
                case R.layout.activity_add_food:
                    return ActivityAddFoodBinding.bind(view, bindingComponent);
                case R.layout.activity_add_hotel:
                    return ActivityAddHotelBinding.bind(view, bindingComponent);
                case R.layout.activity_login:
                    return ActivityLoginBinding.bind(view, bindingComponent);
                case R.layout.activity_profile:
                    return ActivityProfileBinding.bind(view, bindingComponent);
                case R.layout.fragment_enter_code:
                    return FragmentEnterCodeBinding.bind(view, bindingComponent);
                case R.layout.fragment_forgot_password:
                    return FragmentForgotPasswordBinding.bind(view, bindingComponent);
                case R.layout.fragment_login:
                    return FragmentLoginBinding.bind(view, bindingComponent);
                case R.layout.fragment_send_code:
                    return FragmentSendCodeBinding.bind(view, bindingComponent);
        }
        return null;
    }
    /**
     * Always returns null, so a layout split over several root views never gets a binding from
     * this mapper.
     */
    ViewDataBinding getDataBinder(
            DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }
    /**
     * Returns 0 for a null tag or any tag not listed, and 0 is never a valid layout resource ID,
     * so callers can test for it.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The switch on the hash only narrows the choice to one candidate tag. The equals check in
        // each case then confirms it, because different strings can share a hash. On a mismatch,
        // break falls through to return 0.
        final int code = tag.hashCode();
        switch(code) {
            case -1976631298: {
                if(tag.equals("layout/fragment_forgot_password_0")) {
                    return R.layout.fragment_forgot_password;
                }
                break;
            }
            case -1759647908: {
                if(tag.equals("layout/activity_add_hotel_0")) {
                    return R.layout.activity_add_hotel;
                }
                break;
            }
            case -1033178609: {
                if(tag.equals("layout/fragment_enter_code_0")) {
                    return R.layout.fragment_enter_code;
                }
                break;
            }
            case -986431952: {
                if(tag.equals("layout/fragment_login_0")) {
                    return R.layout.fragment_login;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return R.layout.activity_login;
                }
                break;
            }
            case -161352373: {
                if(tag.equals("layout/fragment_send_code_0")) {
                    return R.layout.fragment_send_code;
                }
                break;
            }
            case 366786799: {
                if(tag.equals("layout/activity_profile_0")) {
                    return R.layout.activity_profile;
                }
                break;
            }
            case 1271301816: {
                if(tag.equals("layout/activity_add_food_0")) {
                    return R.layout.activity_add_food;
                }
                break;
            }
        }
        return 0;
    }
    /**
     * The id is used directly as an index: 0 gives "_all" (BR._all). With only one key, 1 or any
     * negative id returns null instead of throwing.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * The nested holder class is initialised only on first access, so the name table is built the
     * first time an id is converted.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"};
    }
}
