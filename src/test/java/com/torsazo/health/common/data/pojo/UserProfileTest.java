/*
 * Checks that UserProfile.ageOf, given a dotted birth date and a calendar for today, counts the
 * new year of age on the birthday itself when the birth year is a leap year.
 */
package com.torsazo.health.common.data.pojo;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
  @Test
  public void ageGoesUpOnTheBirthdayOfSomeoneBornInALeapYear() {
    // 1 March is day 61 of 2000 but day 60 of 2025.
    assertEquals(25, UserProfile.ageOf("2000.03.01", new GregorianCalendar(2025, Calendar.MARCH, 1)));
  }
}
