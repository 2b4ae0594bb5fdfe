/*
 * Data-binding adapters that map custom layout attributes onto view setters: an error text and a
 * background colour on TextInputLayout, a key listener on EditText, and visibility on any View.
 * The class annotation also enables two-way binding of selectedItemPosition on AppCompatSpinner.
 */
package store.dpos.com.bindings;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingMethod;
import android.databinding.InverseBindingMethods;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

/**
 * Registers selectedItemPosition as an inverse binding, so a layout can bind it two-way with
 * "@={...}" and spinner selections write back to the model.
 */
@InverseBindingMethods({
		  @InverseBindingMethod(type = AppCompatSpinner.class, attribute = "android:selectedItemPosition")
})
public class BindingAdapters {

	private static final String TAG = "BindingAdapters";

	@BindingAdapter("errorMessageText")
	public static void setErrorMessage(TextInputLayout layout, String errorMessage) {
		Log.i(TAG, "setErrorMessage: " + errorMessage);
		// Passing null clears the shown error, which lets a binding hide the message by setting
		// the bound value to null.
		layout.setError(errorMessage);
	}

	@BindingAdapter("changeBackgroundColor")
	public static void setChangeBackgroundColor(TextInputLayout view, int color) {
		Log.d(TAG, "setChangeBackgroundColor() called with: view = [" + view + "], color = [" + color + "]");
		view.setBackgroundColor(color);
	}

	@BindingAdapter("onKeyListener")
	public static void setOnKeyListener(EditText view, View.OnKeyListener keyListener) {
		view.setOnKeyListener(keyListener);
	}

	@BindingAdapter("viewVisibility")
	public static void setViewVisibility(View view, int visibility) {
		Log.d(TAG, "setViewVisibility() called with: view = [" + view + "], visibility = [" + visibility + "]");
		// Expects View.VISIBLE, View.INVISIBLE or View.GONE, passed straight through.
		view.setVisibility(visibility);
	}

}
