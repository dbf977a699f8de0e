/*
 * Holds a user's birthday, height, weight and sex as strings and merges a device profile into
 * them. updateProfile takes only the year from the profile's birthday and keeps any month and day
 * already stored. It copies height and weight only when they are positive, and it always
 * recomputes sex. It returns true when any stored string changed.
 */
package app.companion2;

import android.content.Context;
import android.text.TextUtils;

import com.torsazo.assistant.account.AccountConstant;
import com.torsazo.companion.base.settings.AppSettings;
import com.torsazo.fitness.core.data.bt.UserProfile2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class ProfileSnapshot {

    /**
     * One shared pattern both reads the stored birthday and writes the merged one, so the field
     * keeps the yyyy.MM.dd form, as UserInfo expects.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd",
            Locale.getDefault());

    /**
     * Each field holds a string form: birthday as yyyy.MM.dd, height and weight as decimal text,
     * and sex as a name or empty.
     */
    public String birthday;
    public String height;
    public String weight;
    public String sex;

    /**
     * Returns a cleared calendar when the text is empty or cannot be parsed. Every field then
     * reads as unset, so updateProfile falls back to January 1.
     */
    private Calendar parseBirthday(String birthday) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        if (!TextUtils.isEmpty(birthday)) {
            try {
                calendar.setTime(DATE_FORMAT.parse(birthday));
            } catch (ParseException e) {
                // abandon
            }
        }
        return calendar;
    }

    public boolean updateProfile(Context context, UserProfile2 profile2) {
        boolean result = false;
        // Only the year comes from the profile. With a stored "1990.05.20" and profile year 1985
        // the result is "1985.05.20"; with no stored birthday it is "1985.01.01".
        if (profile2.birthday > 0) {
            Calendar calendar = parseBirthday(birthday);
            try {
                int year = profile2.birthday;
                if (!calendar.isSet(Calendar.DAY_OF_MONTH)) {
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                }
                if (!calendar.isSet(Calendar.MONTH)) {
                    calendar.set(Calendar.MONTH, Calendar.JANUARY);
                }
                // The year is set last, so a stored month and day survive and only the year is
                // replaced.
                calendar.set(Calendar.YEAR, year);
                String newBirthday = DATE_FORMAT.format(calendar.getTime());
                if (!TextUtils.equals(newBirthday, birthday)) {
                    result = true;
                    birthday = newBirthday;
                }
            } catch (NumberFormatException e) {
            }
        }
        // A zero or negative height or weight leaves the stored value as it is.
        if (profile2.height > 0) {
            String newHeight = String.valueOf(profile2.height);
            if (!TextUtils.equals(newHeight, height)) {
                result = true;
                height = newHeight;
            }
        }
        if (profile2.weight > 0) {
            String newWeight = String.valueOf(profile2.weight);
            if (!TextUtils.equals(newWeight, weight)) {
                result = true;
                weight = newWeight;
            }
        }

        // Unlike the other fields, sex has no keep-old path. An unmapped value gives the empty
        // string, which clears a stored sex and reports a change.
        String newSex = "";
        if (AppSettings.isW3Oversea(context)) {
            // Overseas builds map the value by ordinal onto the SexW3 constant names, and
            // out-of-range values stay empty.
            AccountConstant.SexW3[] sexes = AccountConstant.SexW3.values();
            // an unset sex (-1) keeps the empty value
            if (profile2.sex >= 0 && profile2.sex < sexes.length) {
                newSex = sexes[profile2.sex].name();
            }
        } else {
            // Other builds handle only 1 and 0, and any other value stays empty.
            switch (profile2.sex) {
                case 1:
                    newSex = "MALE";
                    break;
                case 0:
                    newSex = "FEMALE";
                    break;
            }
        }
        if (!TextUtils.equals(newSex, sex)) {
            result = true;
            sex = newSex;
        }

        return result;
    }
}
