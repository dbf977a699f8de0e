package com.torsazo.fitness.core.data.bt;

/**
 * The user's profile as a watch keeps it: the year of birth, height (cm), weight (kg) and sex
 * (0 female, 1 male, -1 not set).
 */
public class UserProfile2 {
    public int birthday;
    public int height;
    public int weight;
    public int sex = -1;
}
