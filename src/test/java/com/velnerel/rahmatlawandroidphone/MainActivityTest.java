/*
 * These Robolectric tests store a secure ANDROID_ID, then build MainActivity through its lifecycle
 * and inspect what it shows and what it starts. The started intent's URL carries a PRO code, which
 * expectedPro recomputes from the same id and the current date. Each test relaunches the activity,
 * so the id must be stored before the activity is built.
 */
package com.velnerel.rahmatlawandroidphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;

// Launches MainActivity as Android's launcher would, on a device whose ANDROID_ID is set first.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity launch(String androidId) {
        // The id goes in before buildActivity so that the activity's setup reads this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, androidId);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent portalOpenedBy(String androidId) {
        // Robolectric keeps started intents in a queue, and this call takes the first one.
        return shadowOf(launch(androidId)).getNextStartedActivity();
    }

    // The rule in MainActivity's comments: each character a base-36 digit value accumulated in
    // base 10, less the date terms and kept to eight digits, interleaved in two-digit chunks with
    // today (yyyyMMdd) times 3.
    private static String expectedPro(String androidId) {
        long id = 0L;
        for (char c : androidId.toCharArray()) {
            // Character.digit handles both letter cases and gives values up to 35, which carry
            // into the next place. For example, "9a" gives 9*10+10 = 100.
            id = id * 10L + Character.digit(c, 36);
        }
        Calendar today = Calendar.getInstance();
        long day = today.get(Calendar.DATE);
        long month = today.get(Calendar.MONTH) + 1L;
        long year = today.get(Calendar.YEAR);
        long cid = id % 100000000L - (long) Math.pow(day + month + year, 2)
                - (long) Math.pow(day + month, 3) - (long) Math.pow(day, 3);
        // When cid is below zero, floorMod wraps it into 0..99999999. For example, -5 becomes
        // 99999995, so the code stays eight digits.
        String code = String.format(Locale.US, "%08d", Math.floorMod(cid, 100000000L));
        String date = Long.toString(3L * (year * 10000L + month * 100L + day));
        StringBuilder pro = new StringBuilder();
        for (int i = 0; i < 8; i += 2) {
            // Each pass takes two digits of the code and then two digits of the date, giving 16
            // characters in all.
            pro.append(code, i, i + 2).append(date, i, i + 2);
        }
        return pro.toString();
    }

    @Test
    public void showsTheAndroidId() {
        TextView shown = (TextView) launch("9774d56d682e549c").findViewById(R.id.textView2);
        assertEquals("9774d56d682e549c", shown.getText().toString());
    }

    @Test
    public void opensThePortalWithTheCodeOfTheIdAndToday() {
        Intent intent = portalOpenedBy("9774d56d682e549c");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://portal.example/very.php?PRO=" + expectedPro("9774d56d682e549c"),
                intent.getDataString());
    }

    @Test
    public void idsBelowTheDateTermsStillGiveAnEightDigitCode() {
        // The all-zero id gives id 0, which forces cid negative and so exercises the wrap.
        for (String androidId : new String[] {"0000000009999999", "0000000000000000"}) {
            assertEquals("http://portal.example/very.php?PRO=" + expectedPro(androidId),
                    portalOpenedBy(androidId).getDataString());
        }
    }

    @Test
    public void upperCaseLettersCountAsTheirLowerCaseTwins() {
        // The upper-case letters here yield the same digit values as their lower-case forms.
        assertEquals(portalOpenedBy("9774d56dghijklmz").getDataString(),
                portalOpenedBy("9774D56DGHIJKLMZ").getDataString());
    }
}
