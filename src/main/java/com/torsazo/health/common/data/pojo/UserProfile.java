package com.torsazo.health.common.data.pojo;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The user's profile as the health pages read it: sex, height, weight and birthday as the account
 * gives them ("yyyy.MM.dd"), and the age in whole years from the birthday. Without a birthday that
 * parses, the age is {@link #DEFAULT_AGE} (chosen in this build).
 */
public class UserProfile {

    public static final int DEFAULT_AGE = 30;

    public String sex;
    public String height;
    public String weight;
    public String birthday;
    public int age;
    /** The maximum heart rate at that age ({@link HeartRateLevel#maxHeartRateOf}). */
    public int maxHeartRate;

    public static UserProfile create(String sex, String height, String weight, String birthday) {
        UserProfile profile = new UserProfile();
        profile.sex = sex;
        profile.height = height;
        profile.weight = weight;
        profile.birthday = birthday;
        profile.age = ageOf(birthday, Calendar.getInstance());
        profile.maxHeartRate = HeartRateLevel.maxHeartRateOf(profile.age);
        return profile;
    }

    static int ageOf(String birthday, Calendar today) {
        if (TextUtils.isEmpty(birthday)) {
            return DEFAULT_AGE;
        }
        Calendar born = Calendar.getInstance();
        try {
            born.setTime(new SimpleDateFormat("yyyy.MM.dd", Locale.US).parse(birthday));
        } catch (ParseException e) {
            return DEFAULT_AGE;
        }
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }
}
