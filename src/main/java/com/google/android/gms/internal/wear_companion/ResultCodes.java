/*
 * Holds int result codes as named constants. Each value equals the number in its name, and nothing
 * here groups, maps or interprets them.
 */
package com.google.android.gms.internal.wear_companion;

/**
 * Every member is a static final int with a constant initializer. Java inlines such values into
 * the classes that use them, so changing a value here needs those callers to be recompiled too.
 */
public class ResultCodes {

    public static final int RESULT_CODE_9000 = 9000;

    public static final int RESULT_CODE_9990 = 9990;

    public static final int RESULT_CODE_1000 = 1000;

    public static final int RESULT_CODE_1001 = 1001;

    public static final int RESULT_CODE_1002 = 1002;

    public static final int RESULT_CODE_1003 = 1003;

    public static final int RESULT_CODE_1004 = 1004;

    public static final int RESULT_CODE_1005 = 1005;

    public static final int RESULT_CODE_1006 = 1006;

    public static final int RESULT_CODE_1007 = 1007;

    public static final int RESULT_CODE_1008 = 1008;

    public static final int RESULT_CODE_1009 = 1009;

    public static final int RESULT_CODE_1010 = 1010;

    public static final int RESULT_CODE_1011 = 1011;

    public static final int RESULT_CODE_1012 = 1012;

    public static final int RESULT_CODE_1013 = 1013;

    public static final int RESULT_CODE_2001 = 2001;

    public static final int RESULT_CODE_2002 = 2002;

    public static final int RESULT_CODE_2003 = 2003;

    public static final int RESULT_CODE_3001 = 3001;

    public static final int RESULT_CODE_3002 = 3002;

    public static final int RESULT_CODE_3010 = 3010;

    public static final int RESULT_CODE_3011 = 3011;

    public static final int RESULT_CODE_4001 = 4001;

    public static final int RESULT_CODE_4002 = 4002;

    public static final int RESULT_CODE_4010 = 4010;

    public static final int RESULT_CODE_4020 = 4020;

    public static final int RESULT_CODE_5000 = 5000;

    public static final int RESULT_CODE_6000 = 6000;

    public static final int RESULT_CODE_7000 = 7000;
}
