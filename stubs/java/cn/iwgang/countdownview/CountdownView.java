// Stand-in for the CountdownView library's view: a text view that counts down once a second and
// shows the time left as hours, minutes and seconds ("01h 05m 30s").
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * The library's CountdownView extends View and draws its time itself; this stub shows it as
 * TextView text instead.
 */
public class CountdownView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    /** SystemClock.elapsedRealtime() at which the countdown ends; 0 while none runs. */
    private long endTime;
    /** Null: the view's text colour. */
    private Integer timeTextColor;
    private Integer suffixTextColor;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(0);
    }

    /** Counts down from the given time; a time of zero or less is ignored. */
    public void start(long millis) {
        if (millis <= 0) {
            return;
        }
        endTime = SystemClock.elapsedRealtime() + millis;
        update();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    public void dynamicShow(DynamicConfig config) {
        if (config.timeTextColor != null) {
            timeTextColor = config.timeTextColor;
        }
        if (config.suffixTextColor != null) {
            suffixTextColor = config.suffixTextColor;
        }
        show(endTime == 0 ? 0 : endTime - SystemClock.elapsedRealtime());
    }

    /** The countdown pauses while the view is off the screen and catches up when it is back. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endTime != 0) {
            update();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private void update() {
        handler.removeCallbacks(tick);
        long left = endTime - SystemClock.elapsedRealtime();
        if (left <= 0) {
            endTime = 0;
            show(0);
            if (onCountdownEndListener != null) {
                onCountdownEndListener.onEnd(this);
            }
            return;
        }
        show(left);
        long toNextSecond = left % 1000;
        handler.postDelayed(tick, toNextSecond == 0 ? 1000 : toNextSecond);
    }

    /** Shows the time left, rounded up to whole seconds. */
    private void show(long millis) {
        long seconds = (millis + 999) / 1000;
        SpannableStringBuilder text = new SpannableStringBuilder();
        append(text, String.format(Locale.US, "%02d", seconds / 3600), timeTextColor);
        append(text, "h ", suffixTextColor);
        append(text, String.format(Locale.US, "%02d", seconds / 60 % 60), timeTextColor);
        append(text, "m ", suffixTextColor);
        append(text, String.format(Locale.US, "%02d", seconds % 60), timeTextColor);
        append(text, "s", suffixTextColor);
        setText(text);
    }

    private static void append(SpannableStringBuilder text, String part, Integer color) {
        int start = text.length();
        text.append(part);
        if (color != null) {
            text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView view);
    }
}
