/*
 * Orders labeled items by their label with a Collator for the current configuration locale, so
 * that language's sorting rules apply rather than raw character codes; the locale and collator are
 * looked up again on each comparison.
 */
package sport.ui;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import com.torsazo.android.common.utils.CommonUtils;

import items.LabeledItem;

public class LocaleNameComparator implements Comparator<LabeledItem> {

  @Override
  public int compare(LabeledItem left, LabeledItem right) {
    String lName = left.label;
    String rName = right.label;
    Locale loc = CommonUtils.getContext().getResources().getConfiguration().locale;
    Collator collator = Collator.getInstance(loc);
    if (collator.compare(lName, rName) < 0) {
      return -1;
    } else if (collator.compare(lName, rName) > 0) {
      return 1;
    } else {
      return 0;
    }
  }
}
