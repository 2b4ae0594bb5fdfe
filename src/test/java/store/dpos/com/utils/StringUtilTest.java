/*
 * Each assertion feeds one literal string to a static StringUtil method and checks a single case.
 */
package store.dpos.com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-mail, phone and text rules that registration and the address screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void emailNeedsAddressForm() {
        assertTrue(StringUtil.isValidEmail("jane@example.com"));
        assertFalse(StringUtil.isValidEmail("jane@"));
        assertFalse(StringUtil.isValidEmail(""));
    }

    @Test
    public void australianPhoneNeedsEightOrTenDigitsWithAValidStart() {
        // Eight digits pass with a leading 9 and fail with a leading 0; ten digits pass with 04
        // and fail with 05; outer spaces are ignored and seven digits fail.
        assertTrue(StringUtil.isValidAusPhoneNumber("98765432"));
        assertFalse(StringUtil.isValidAusPhoneNumber("08765432"));
        assertTrue(StringUtil.isValidAusPhoneNumber(" 0412345678 "));
        assertFalse(StringUtil.isValidAusPhoneNumber("0512345678"));
        assertFalse(StringUtil.isValidAusPhoneNumber("1234567"));
    }

    @Test
    public void cleaningTreatsNullTextAsEmptyAndStatesBecomeCodes() {
        assertEquals("", StringUtil.cleanString("NULL"));
        // Inner runs of spaces become one and outer spaces go.
        assertEquals("1 Main St", StringUtil.cleanAddress(" 1  Main   St "));
        assertEquals("NSW", StringUtil.toDPOSState("New South Wales"));
        assertEquals("VIC", StringUtil.toDPOSState("Victoria"));
    }
}
