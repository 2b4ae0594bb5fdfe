/*
 * String helpers for cleaning server values, abbreviating state names and checking email addresses
 * and phone numbers.
 */
package store.dpos.com.utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.Arrays;

public class StringUtil {

    /**
     * The "null" check runs before trimming, so " null " is returned as "null" while "NULL"
     * becomes "".
     */
    public static String cleanString(String string) {
        String retString = string == null ? "" : string;
        if ("null".equalsIgnoreCase(retString)) {
            retString = "";
        }

        return retString.trim();
    }

    public static String cleanAddress(String string) {
        String addressString = string == null ? "" : string;

        // A loop is needed because one replace pass only halves runs: three spaces become two,
        // then one on the next pass. Tabs and newlines are left as they are.
        while (addressString.contains("  ")) {
            addressString = addressString.replace("  ", " ");
        }

        return addressString.trim();
    }

    /**
     * Several words give up to three initials ("New South Wales" becomes "NSW"); one word gives
     * its first three letters ("Victoria" becomes "VIC"), and shorter words such as "WA" are kept
     * whole.
     */
    public static final String toDPOSState(String state) {
        String cleanedState = cleanString(state);
        StringBuilder mStateStr = new StringBuilder("");
        if (!cleanedState.isEmpty()) {
            String[] stateSplit = cleanedState.split(" ");
            if (stateSplit.length > 1) {
                int ctr = 0;
                for (String s : stateSplit) {
                    // Empty pieces from repeated spaces are skipped so they don't count toward the
                    // three initials.
                    if (s.length() > 0) {
                        mStateStr.append(s.charAt(0));
                        ++ctr;
                        if (ctr == 3) {
                            //max of 3 characters
                            break;
                        }
                    }
                }
            } else {
                if (cleanedState.length() > 2) {
                    mStateStr.append(cleanedState.substring(0, 3));
                } else {
                    mStateStr.append(cleanedState);
                }
            }
        }
        return mStateStr.toString().toUpperCase();
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidAusPhoneNumber(String phoneNumber) {
        phoneNumber = StringUtil.cleanString(phoneNumber);
        boolean isValid = false;

        // Only surrounding whitespace is removed, so "0412 345 678" (12 characters) fails.
        // Characters are not checked to be digits; an 8-character number must not start with 0 or
        // 1, and a 10-character one must start with 02, 03, 04, 07 or 08.
        if (phoneNumber.length() == 8) {
            char firstChar = phoneNumber.charAt(0);
            isValid = (firstChar != '0') && (firstChar != '1');
        } else if (phoneNumber.length() == 10) {
            //check if matches with valid prefix
            String validPrefixes = "02,04,03,07,08";
            String[] prefixes = validPrefixes.split(",");
            String prefix = phoneNumber.substring(0, 2);
            isValid = Arrays.asList(prefixes).contains(prefix);
        }

        return isValid;
    }
}
