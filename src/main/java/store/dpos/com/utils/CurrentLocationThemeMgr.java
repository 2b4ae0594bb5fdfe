/*
 * Keeps the single current store location and the theme colors parsed from it, and applies those
 * colors to many kinds of widget. changeLocation stores a location, reparses its eight color
 * strings through ColorUtil (unparseable ones become white) and posts a ChangeLocationEvent on the
 * default EventBus so subscribers can restyle. Every set method except setDisabledButtonTheme does
 * nothing while no location is set, so views themed before the first changeLocation keep their own
 * colors.
 */
package store.dpos.com.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import store.dpos.com.R;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.model.ChangeLocationEvent;
import store.dpos.com.model.StoreLocations;

/**
 * Utility class to keep track of current location, and Manage all the theme colors
 * <p>
 * This class is a singleton
 */

public class CurrentLocationThemeMgr {

    /**
     * Created lazily by getInstance, the only creator, since the constructor is private.
     */
    private static CurrentLocationThemeMgr instance;

    /*
     *
     * Theme colours parsed from the current location
     *
     * */
    //main background
    private int mobile_background_colour;
    private int mobile_font_colour;
    private int mobile_header_colour;
    private int mobile_primary_colour;
    //secondary background
    private int mobile_secondary_colour;
    //text colour
    public int mobile_label_colour;

    //buttons color
    private int mobile_button_colour;
    private int mobile_button_text_colour;

    //location shared
    private StoreLocations location;

    /**
     * setColors reads the static instance, which is still null while this constructor runs, so
     * nothing is parsed here and every color field, including the public mobile_label_colour,
     * stays 0 until a location arrives.
     */
    private CurrentLocationThemeMgr() {
        setColors();
    }

    public static CurrentLocationThemeMgr getInstance() {
        if (instance == null) {
            instance = new CurrentLocationThemeMgr();
        }
        return instance;
    }

    /*
    * function that sets up all the colors
    * from the current location
    * */
    private static void setColors() {
        // Works on the static instance rather than this; both are the same object because
        // getInstance is the only creator.
        if (instance != null && instance.location != null) {
            instance.mobile_background_colour = ColorUtil.parseColor(instance.location.getMobile_background_colour());
            instance.mobile_font_colour = ColorUtil.parseColor(instance.location.getMobile_font_colour());
            instance.mobile_header_colour = ColorUtil.parseColor(instance.location.getMobile_header_colour());
            instance.mobile_primary_colour = ColorUtil.parseColor(instance.location.getMobile_primary_colour());
            instance.mobile_secondary_colour = ColorUtil.parseColor(instance.location.getMobile_secondary_colour());
            instance.mobile_label_colour = ColorUtil.parseColor(instance.location.getMobile_label_colour());
            instance.mobile_button_colour = ColorUtil.parseColor(instance.location.getMobile_button_colour());
            instance.mobile_button_text_colour = ColorUtil.parseColor(instance.location.getMobile_button_text_colour());
        }
    }

    /* Sets the current location, updates the colors
     * and posts the change
     * */
    public void changeLocation(StoreLocations location) {
        // A null location is stored as is: the colors keep their old values, nothing is posted,
        // and the theme methods stop applying colors.
        this.location = location;

        setColors();

        postLocation();
    }

    /* Picks the first location with the
     * corresponding client id
     * */
    public void changeLocation(int clientId) {

        Realm mRealm = ZeusApplication.getInstance().getRealm();
        StoreLocations location = mRealm.where(StoreLocations.class)
                .equalTo("client_id", clientId)
                .findFirst();
        // When no row matches, the previous location and colors are kept, and postLocation below
        // still re-posts that previous location, if any.
        if (location != null) {
            this.location = location;
            setColors();
        }

        postLocation();
    }

    public void postLocation() {
        // No event is posted while no location is set.
        if (location != null) {
            ChangeLocationEvent changeLocationEvent = new ChangeLocationEvent(location);
            EventBus.getDefault().post(changeLocationEvent);
        }
    }

    public StoreLocations getCurrentLocation() {
        return location;
    }

    /******************************
     * set Theme help functions  *
     *****************************/

    public void setButtonTheme(AppCompatButton view) {
        // This location check, repeated in most methods below, means nothing is themed until a
        // location exists; a null view is skipped without error.
        if (location != null && view != null) {
            view.setBackgroundColor(mobile_button_colour);
            view.setTextColor(mobile_button_text_colour);
        }
    }

    public void setButtonTextColorTheme(AppCompatButton view) {
        if (location != null && view != null) {
            view.setTextColor(mobile_button_text_colour);
        }
    }

    public void setCartTextViewColorTheme(TextView view) {
        if (location != null && view != null) {
            view.setTextColor(mobile_button_text_colour);
        }
    }

    public void setViewButtonTheme(View view) {
        if (location != null && view != null) {
            view.setBackgroundColor(mobile_button_colour);
        }
    }

    public void setToggleButtonTheme(AppCompatButton view) {
        if (location != null && view != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // Stroke and fill share one color, so the 5 px border blends into the fill; the
            // reversed variant below swaps the fill and text colors.
            gradientDrawable.setStroke(5, mobile_button_colour);
            gradientDrawable.setColor(mobile_button_colour);

            view.setBackground(gradientDrawable);
            view.setTextColor(mobile_button_text_colour);
        }
    }

    public void setToggleButtonThemeReversed(AppCompatButton view) {
        if (location != null && view != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setStroke(5, mobile_button_text_colour);
            gradientDrawable.setColor(mobile_button_text_colour);

            view.setBackground(gradientDrawable);
            view.setTextColor(mobile_button_colour);
        }
    }

    public void setNeutralButtonTheme(AppCompatButton view) {
        if (location != null && view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setTextColor(mobile_label_colour);
        }
    }

    public void setDisabledButtonTheme(AppCompatButton view) {
        // Only the view is checked, so disabled styling works even before any location is set,
        // using fixed grays.
        if (view != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setStroke(5, Color.DKGRAY);
            gradientDrawable.setColor(Color.GRAY);

            view.setBackground(gradientDrawable);
            view.setTextColor(Color.DKGRAY);
        }
    }

    public void setEditTextTheme(EditText view) {
        if (location != null && view != null) {
            view.setTextColor(mobile_label_colour);
            view.setHintTextColor(mobile_label_colour);
            // SRC_IN recolors the existing background drawable to the label color while keeping
            // its shape and transparency.
            view.getBackground().setColorFilter(mobile_label_colour, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setTextViewTheme(TextView view) {
        if (location != null && view != null) {
            view.setTextColor(mobile_label_colour);
            view.setHintTextColor(mobile_label_colour);
        }
    }

    public void setSpinnerTheme(AppCompatSpinner view) {
        if (location != null && view != null) {
        }
    }

    public void setToolbarTheme(Toolbar view) {
        if (location != null && view != null) {
            view.setBackgroundColor(mobile_header_colour);
            view.setTitleTextColor(mobile_label_colour);
        }
    }

    public void setNavTheme(NavigationView nav) {
        if (location != null && nav != null) {
            nav.setBackgroundColor(mobile_secondary_colour);
            // ColorStateList.valueOf gives one color for every state, so checked and unchecked
            // items look alike.
            nav.setItemTextColor(ColorStateList.valueOf(mobile_label_colour));
        }
    }

    public void setCheckboxTheme(AppCompatCheckBox view) {
        if (location != null && view != null) {
            view.setTextColor(mobile_label_colour);
            // setButtonTintList exists only from API 21 (Lollipop); on older devices only the text
            // color changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setButtonTintList(ColorStateList.valueOf(mobile_label_colour));
            }
        }
    }

    public void setMenuItemTheme(MenuItem view) {
        if (location != null && view != null) {
            Drawable icon = view.getIcon();
            if (icon != null) {
                // MULTIPLY scales each icon pixel by the label color, so white areas take the
                // label color and black areas stay black.
                icon.setColorFilter(mobile_label_colour, PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    public void setImageViewTheme(ImageView view) {
        if (location != null && view != null) {
            view.setColorFilter(mobile_label_colour);

        }
    }

    public void setImageButtonTheme(ImageButton view) {
        if (location != null && view != null) {
            PorterDuffColorFilter porterDuffColorFilter =
                    new PorterDuffColorFilter(mobile_label_colour, PorterDuff.Mode.SRC_ATOP);
            // SRC_ATOP paints the label color over the image's opaque pixels only, leaving
            // transparent areas clear.
            view.setColorFilter(porterDuffColorFilter);
        }
    }

    public void setViewTheme(View view) {
        if (location != null && view != null) {
            view.setBackgroundColor(mobile_background_colour);
        }
    }

    public void setViewLineTheme(View view) {
        if (location != null && view != null) {
            view.setBackgroundColor(mobile_label_colour);
        }
    }

    public void setClientNameTextViewTheme(TextView view) {
        if (location != null && view != null) {
            // Client name text uses the header color rather than the label color.
            view.setTextColor(mobile_header_colour);
        }
    }


    /******************************
     *  set sections images       *
     *****************************/

    public void setMainBackground(Context context, ImageView imageView) {
        if (location != null && context != null && imageView != null) {

            // The image URL wins over the color; cleanString treats null, "null" and blank values
            // as empty. If both are empty the view is left untouched, and a color string that
            // failed to parse shows as white.
            if (!StringUtil.cleanString(location.getMobile_background_image_url()).isEmpty()) {
                Picasso.with(context)
                        .load(location.getMobile_background_image_url())
                        .fit()
                        .centerCrop()
                        .into(imageView);
            } else if (!StringUtil.cleanString(location.getMobile_background_colour()).isEmpty()) {
                imageView.setBackgroundColor(mobile_background_colour);
            }
        }
    }

    public void setLogoImage(Context context, ImageView imageView) {
        if (location != null && context != null && imageView != null) {

            if (!StringUtil.cleanString(location.getMobile_logo_url()).isEmpty()) {
                // Without a usable URL the view keeps whatever it already shows; with one, the
                // bundled logo is the placeholder while loading.
                Picasso.with(context)
                        .load(location.getMobile_logo_url())
                        .placeholder(R.drawable.logo)
                        .fit()
                        .centerInside()
                        .into(imageView);
            }
        }
    }

    public void setHeaderViewColor(View view) {
        if (location != null && view != null) {
            view.setBackgroundColor(mobile_header_colour);
        }
    }

    public void setFabTheme(FloatingActionButton view) {
        if (location != null && view != null) {
            // The tint fills the button background, while setColorFilter recolors its icon with
            // the button text color.
            view.setBackgroundTintList(ColorStateList.valueOf(mobile_button_colour));
            view.setColorFilter(mobile_button_text_colour);
        }
    }
}
