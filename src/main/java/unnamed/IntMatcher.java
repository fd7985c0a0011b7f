/*
 * Callback test that takes one int and answers yes or no.
 */
package unnamed;

public interface IntMatcher {
    boolean test(int value);
}
