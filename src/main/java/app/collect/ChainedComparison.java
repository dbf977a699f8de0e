/*
 * Builds a lexicographic comparison as a chain of calls: getInstance returns the shared EQUAL
 * instance, whose compare methods turn each result into LESS, GREATER or EQUAL. LESS and GREATER
 * return themselves from every compare method, so the first non-zero step decides the outcome and
 * getSign reports it. For example, compareInts(3, 3) stays EQUAL, compareLongs(1, 5) becomes LESS,
 * and compareInts(9, 0) is then ignored, giving -1.
 */
package app.collect;

import java.util.Comparator;

/** Chains comparisons; once a comparison is non-zero, later comparisons are ignored. */
public abstract class ChainedComparison {
  abstract public ChainedComparison compareInts(int i1, int i2);

  abstract public ChainedComparison compareLongs(long l1, long l2);

  abstract public ChainedComparison compareComparable(Comparable<?> c1, Comparable<?> c2);

  abstract public <T> ChainedComparison compareWith(T t1, T t2, Comparator<T> cmp);

  abstract public ChainedComparison compareBooleansFalseFirst(boolean b1, boolean b2);

  abstract public ChainedComparison compareBooleansTrueFirst(boolean b1, boolean b2);

  abstract public int getSign();

  private static final ChainedComparison LESS =
      new ChainedComparison.Constant(-1);

  private static final ChainedComparison GREATER =
      new ChainedComparison.Constant(1);

  private static final ChainedComparison EQUAL =
      new ChainedComparison() {

        // Keeps only the sign: a compareTo result of 42 maps to GREATER and -7 maps to LESS, so
        // getSign yields only -1, 0 or 1.
        ChainedComparison toComparison(int value) {
          return value < 0
                  ? LESS
                  : value > 0 ? GREATER : EQUAL;
        }

        public ChainedComparison compareInts(int i1, int i2) {
          return toComparison(Integer.compare(i1, i2));
        }

        public ChainedComparison compareLongs(long l1, long l2) {
          return toComparison(Long.compare(l1, l2));
        }

        public ChainedComparison compareComparable(Comparable<?> c1, Comparable<?> c2) {
          // The raw cast lets c1.compareTo accept c2 without a generic type check; a null c1
          // throws NullPointerException.
          return toComparison(((Comparable) c1).compareTo(c2));
        }

        public <T> ChainedComparison compareWith(T t1, T t2, Comparator<T> cmp) {
          return toComparison(cmp.compare(t1, t2));
        }

        public ChainedComparison compareBooleansFalseFirst(boolean b1, boolean b2) {
          return toComparison(Boolean.compare(b1, b2));
        }

        public ChainedComparison compareBooleansTrueFirst(boolean b1, boolean b2) {
          // Swapping the arguments puts true first: (true, false) becomes Boolean.compare(false,
          // true), which is negative, so the result is LESS.
          return toComparison(Boolean.compare(b2, b1));
        }

        public int getSign() {
          return 0;
        }
      };

  public static ChainedComparison getInstance() {
    return EQUAL;
  }

  /**
   * Private, so the only subclasses are the nested Constant and the anonymous EQUAL.
   */
  private ChainedComparison() {}

  /** A settled result that ignores all further comparisons. */
  private static final class Constant extends ChainedComparison {
    final int value;

    Constant(int value) {
      this.value = value;
    }

    @Override
    public ChainedComparison compareInts(int i1, int i2) {
      return this;
    }

    @Override
    public ChainedComparison compareLongs(long l1, long l2) {
      return this;
    }

    @Override
    public ChainedComparison compareComparable(Comparable<?> c1, Comparable<?> c2) {
      return this;
    }

    @Override
    public <T> ChainedComparison compareWith(T t1, T t2, Comparator<T> cmp) {
      return this;
    }

    @Override
    public ChainedComparison compareBooleansFalseFirst(boolean b1, boolean b2) {
      return this;
    }

    @Override
    public ChainedComparison compareBooleansTrueFirst(boolean b1, boolean b2) {
      return this;
    }

    @Override
    public int getSign() {
      return value;
    }
  }
}
