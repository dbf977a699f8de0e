/*
 * Orders strings with an ICU Collator for the default locale. When the default is exactly zh_CN,
 * the pinyin collation variant is used instead, so Chinese strings sort by pinyin.
 */
package app.fragment;

import android.icu.text.Collator;

import java.util.Comparator;
import java.util.Locale;

public class PinyinComparator implements Comparator<String> {

    @Override
    public int compare(String o1, String o2) {
        Locale locale = Locale.getDefault();
        // Only an exact zh_CN match switches variant; any other Chinese locale keeps its own
        // default collation.
        Locale l = Locale.SIMPLIFIED_CHINESE.equals(locale) ? new Locale("zh", "", "PINYIN") : locale;
        Collator c = Collator.getInstance(l);

        // The collator result is mapped to -1, 0 or 1; the comparison may run twice when the first
        // result is not negative.
        if (c.compare(o1, o2) < 0) {
            return -1;
        } else if (c.compare(o1, o2) > 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
