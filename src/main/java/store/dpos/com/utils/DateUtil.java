/*
 * Parses fixed-format time and date strings with SimpleDateFormat and reformats them for display,
 * returning the input unchanged (or 0 milliseconds) when parsing fails.
 */
package store.dpos.com.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    public static long getMilliseconds(String time){
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        // In UTC a time-only parse lands on the epoch day, so the result is milliseconds since
        // midnight: "01:30:00" gives 5,400,000. A parse failure also gives 0, the same as
        // "00:00:00".
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        long milliseconds = 0;
        try {
            Date mDate = dateFormat.parse(time);
            milliseconds = mDate.getTime();
        } catch (ParseException e) {
        }
        return milliseconds;
    }

    public static String convertTimeTo12HourFormat(String time) {
        String convertedTime = time;
        try {
            // Both formats use the device time zone, so the hour is not shifted: "13:05:00"
            // becomes "01:05 PM", with the AM/PM text taken from the default locale.
            SimpleDateFormat givenTimeFormat = new SimpleDateFormat("HH:mm:ss");
            Date parsedTime = givenTimeFormat.parse(time);
            SimpleDateFormat currentTimeFormat = new SimpleDateFormat("hh:mm a");
            convertedTime = currentTimeFormat.format(parsedTime);
        } catch (ParseException e) {
            e.printStackTrace();
            convertedTime = time;
        }

        return convertedTime;
    }

    public static String convertDateToCorrectFormat(String time) {
        String retTime = time;
        try {
            SimpleDateFormat givenTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parsedDate = givenTimeFormat.parse(time);
            SimpleDateFormat currentTimeFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a");
            retTime = currentTimeFormat.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            retTime = time;
        }

        return retTime;
    }

    public static String getDaysDiffFromOrderTime(String orderTime) {

        // This formatted date stays the result whenever no branch below replaces it, which
        // includes orders less than one hour old.
        String retTime = convertDateToCorrectFormat(orderTime);
        try {
            SimpleDateFormat givenTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date orderDate = givenTimeFormat.parse(orderTime);
            Date currentDate = new Date();

            // Milliseconds from the order to now; a negative value means the order time is in the
            // future, which keeps the formatted date.
            long diff = currentDate.getTime() - orderDate.getTime();
            if (diff < 0) {
                retTime = convertDateToCorrectFormat(orderTime);
            } else {
                long hours = TimeUnit.MILLISECONDS.toHours(diff);
                long days = TimeUnit.MILLISECONDS.toDays(diff);
                // Whole units are truncated: 26 hours gives "yesterday", 3 days gives "3 day(s)
                // ago", 45 days gives 45 / 30 = "1 month(s) ago", and under a day only whole hours
                // show, such as "3 hour(s) ago".
                if (days >= 1) {
                    if (days == 1) {
                        retTime = "yesterday";
                    } else if (days > 1 && days < 30) {
                        retTime = days + " day(s) ago";
                    } else if (days >= 30) {
                        long months = days / 30;
                        retTime = months + " month(s) ago";
                    }
                } else if (hours > 0) {
                    retTime = hours + " hour(s) ago";
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
            retTime = convertDateToCorrectFormat(orderTime);
        }

        return "Ordered " + retTime;
    }
}
