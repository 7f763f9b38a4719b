/*
 * Turns the device's ANDROID_ID and the current date into a sixteen-digit code, shows the raw ID
 * on screen and opens a web address carrying the code. All the work happens in one pass of
 * onCreate. It folds the ID's characters into a number, keeps the last eight decimal digits and
 * subtracts a date-derived sum. It then interleaves two-digit chunks of that result with three
 * times the date and hands the finished URL to a view intent.
 */
package com.velnerel.rahmatlawandroidphone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {
WebView webView;
/**
 * Accumulator for the folded ID. It starts at 0 and is only built up inside onCreate, so each new
 * activity instance starts the fold from zero.
 */
long id = 0L;
TelephonyManager tel;
TextView androidIdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The TextView with id textView2 shows the unmodified ANDROID_ID, not the derived code.
        androidIdView = (TextView) findViewById(R.id.textView2);
        androidIdView.setText(androidID);
        // Each character counts as a base-36 digit value, accumulated in base 10
        for (int i = 0; i < androidID.length(); i++) {
            id *= 10L;
            if (androidID.charAt(i) == '0') {
                id += 0L;
            }
            else if (androidID.charAt(i) == '1') {
                id += 1L;
            }
            else if (androidID.charAt(i) == '2') {
                id += 2L;
            }
            else if (androidID.charAt(i) == '3') {
                id += 3L;
            }
            else if (androidID.charAt(i) == '4') {
                id += 4L;
            }
            else if (androidID.charAt(i) == '5') {
                id += 5L;
            }
            else if (androidID.charAt(i) == '6') {
                id += 6L;
            }
            else if (androidID.charAt(i) == '7') {
                id += 7L;
            }
            else if (androidID.charAt(i) == '8') {
                id += 8L;
            }
            else if (androidID.charAt(i) == '9') {
                id += 9L;
            }
            else if ((androidID.charAt(i) == 'a') || (androidID.charAt(i) == 'A')) {
                id += 10L;
            }
            else if ((androidID.charAt(i) == 'b') || (androidID.charAt(i) == 'B')) {
                id += 11L;
            }
            else if ((androidID.charAt(i) == 'c') || (androidID.charAt(i) == 'C')) {
                id += 12L;
            }
            else if ((androidID.charAt(i) == 'd') || (androidID.charAt(i) == 'D')) {
                id += 13L;
            }
            else if ((androidID.charAt(i) == 'e') || (androidID.charAt(i) == 'E')) {
                id += 14L;
            }
            else if ((androidID.charAt(i) == 'f') || (androidID.charAt(i) == 'F')) {
                id += 15L;
            }
            else if ((androidID.charAt(i) == 'g') || (androidID.charAt(i) == 'G')) {
                id += 16L;
            }
            else if ((androidID.charAt(i) == 'h') || (androidID.charAt(i) == 'H')) {
                id += 17L;
            }
            else if ((androidID.charAt(i) == 'i') || (androidID.charAt(i) == 'I')) {
                id += 18L;
            }
            else if ((androidID.charAt(i) == 'j') || (androidID.charAt(i) == 'J')) {
                id += 19L;
            }
            else if ((androidID.charAt(i) == 'k') || (androidID.charAt(i) == 'K')) {
                id += 20L;
            }
            else if ((androidID.charAt(i) == 'l') || (androidID.charAt(i) == 'L')) {
                id += 21L;
            }
            else if ((androidID.charAt(i) == 'm') || (androidID.charAt(i) == 'M')) {
                id += 22L;
            }
            else if ((androidID.charAt(i) == 'n') || (androidID.charAt(i) == 'N')) {
                id += 23L;
            }
            else if ((androidID.charAt(i) == 'o') || (androidID.charAt(i) == 'O')) {
                id += 24L;
            }
            else if ((androidID.charAt(i) == 'p') || (androidID.charAt(i) == 'P')) {
                id += 25L;
            }
            else if ((androidID.charAt(i) == 'q') || (androidID.charAt(i) == 'Q')) {
                id += 26L;
            }
            else if ((androidID.charAt(i) == 'r') || (androidID.charAt(i) == 'R')) {
                id += 27L;
            }
            else if ((androidID.charAt(i) == 's') || (androidID.charAt(i) == 'S')) {
                id += 28L;
            }
            else if ((androidID.charAt(i) == 't') || (androidID.charAt(i) == 'T')) {
                id += 29L;
            }
            else if ((androidID.charAt(i) == 'u') || (androidID.charAt(i) == 'U')) {
                id += 30L;
            }
            else if ((androidID.charAt(i) == 'v') || (androidID.charAt(i) == 'V')) {
                id += 31L;
            }
            else if ((androidID.charAt(i) == 'w') || (androidID.charAt(i) == 'W')) {
                id += 32L;
            }
            else if ((androidID.charAt(i) == 'x') || (androidID.charAt(i) == 'X')) {
                id += 33L;
            }
            else if ((androidID.charAt(i) == 'y') || (androidID.charAt(i) == 'Y')) {
                id += 34L;
            }
            else if ((androidID.charAt(i) == 'z') || (androidID.charAt(i) == 'Z')) {
                id += 35L;
            }
        }
        String Today = "";
        // Keeps only the last eight decimal digits of the folded value before the date term is
        // subtracted.
        id %= 100000000L;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to get months 1 to 12.
        long monthNumber = 1L + calendar.get(Calendar.MONTH);
        long dayNumber = calendar.get(Calendar.DATE);
        String monthDigits = Long.toString(monthNumber);
        String dayDigits = Long.toString(dayNumber);
        // Today as yyyyMMdd
        Today = Today + calendar.get(Calendar.YEAR);
        if (monthNumber < 10L) {
            monthDigits = "0" + monthDigits;
        }
        Today = Today + monthDigits;
        if (dayNumber < 10L) {
            dayDigits = "0" + dayDigits;
        }
        Today = Today + dayDigits;
        // Splits Today back into its parts. With an eight-character Today these are characters 6-8
        // for the day, 4-6 for the month and 0-4 for the year.
        long day = Integer.parseInt(Today.substring(6, Today.length()));
        long month = Integer.parseInt(Today.substring(4, Today.length() - 2));
        long year = Integer.parseInt(Today.substring(0, Today.length() - 4));
        // Sum of the square of (day+month+year), the cube of (day+month) and the cube of day. For
        // day 5 and month 3, the second term is 8^3 = 512 and the third is 125.
        long dateTerm1 = day + month + year;
        dateTerm1 *= dateTerm1;
        long dateTerm2 = day + month;
        dateTerm2 *= dateTerm2 * dateTerm2;
        long dateTerm3 = day;
        dateTerm3 *= dateTerm3 * dateTerm3;
        long dateTerms = dateTerm1 + dateTerm2 + dateTerm3;
        // floorMod keeps cid in 0..99999999 even when the subtraction goes negative. For example,
        // id 100 and dateTerms 500 give floorMod(-400, 100000000) = 99999600.
        long cid = Math.floorMod(id - dateTerms, 100000000L);
        // Three times the yyyyMMdd number supplies the second half of the interleaved digits.
        long todayTripled = Integer.parseInt(Today) * 3;
        // Interleave two-digit chunks of cid (as eight digits) and todayTripled
        String A1 = String.format(Locale.US, "%08d", cid).substring(0, Today.length() - 6);
        // The slices of todayTripled use the same bounds and expect it to have at least eight
        // digits.
        String A2 = Long.toString(todayTripled).substring(0, Today.length() - 6);
        String A3 = String.format(Locale.US, "%08d", cid).substring(2, Today.length() - 4);
        String A4 = Long.toString(todayTripled).substring(2, Today.length() - 4);
        String A5 = String.format(Locale.US, "%08d", cid).substring(4, Today.length() - 2);
        String A6 = Long.toString(todayTripled).substring(4, Today.length() - 2);
        String A7 = String.format(Locale.US, "%08d", cid).substring(6, Today.length());
        String A8 = Long.toString(todayTripled).substring(6, Today.length());
        // PRO alternates two digits of cid with two digits of todayTripled, giving sixteen
        // characters for eight-digit inputs.
        String PRO = A1 + A2+ A3 + A4+ A5 + A6+ A7 + A8;
        String portalUrl = "http://portal.example/very.php?" + "PRO=" + PRO;
        // ACTION_VIEW with an http Uri asks the system for an app that can open the address. The
        // activity starts it straight away at the end of onCreate.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(portalUrl));
        startActivity(intent);
    }
}
