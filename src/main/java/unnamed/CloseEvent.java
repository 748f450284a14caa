package unnamed;

/**
 * Posted when the poetic-name result closes, so the screen that asked for it closes too.
 */
public class CloseEvent {
}
