/*
 * Callback test that takes one int and one boolean and answers yes or no.
 */
package unnamed;

public interface IntBoolMatcher {
    boolean testWith(int value1, boolean value2);
}
