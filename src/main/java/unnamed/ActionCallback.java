/*
 * Declares one action that takes no arguments and returns nothing.
 */
package unnamed;

/**
 * What a command does when it runs.
 */
public interface ActionCallback {
    void call();
}
