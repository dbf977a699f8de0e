/*
 * Lenient format checks for phone numbers and e-mail addresses; null input or any other failure
 * yields false.
 */
package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

    /*
     * 验证手机号码
     */
    public static boolean isPhoneNumber(String phone){
        // 11位数的手机号码以1开头
        String regex = "^1\\d{10}$";
        boolean result = false;
        try {
            Pattern p = Pattern.compile(regex);
            Matcher matcher = p.matcher(phone);
            // Requires exactly 11 digits starting with 1: "12345678901" passes, and the 10-digit
            // "1234567890" fails.
            result =matcher.matches();
        }catch (Exception e){
        }
        return result;
    }


    /*
     * 验证邮箱地址
     */
    public static boolean isEmail(String email){
        // Only requires an @ with text on both sides, ignoring outer whitespace: " a@b " passes,
        // and so does "a@b@c".
        String regex = "^\\s*?(.+)@(.+?)\\s*$";
        boolean result = false;
        try {
            Pattern p = Pattern.compile(regex);
            Matcher matcher = p.matcher(email);
            result =matcher.matches();
        }catch (Exception e){
        }
        return result;
    }
}
