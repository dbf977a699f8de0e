package items;

/** An item listed by its label, sorted in the locale's order. */
public class LabeledItem {
    public String label;
}
