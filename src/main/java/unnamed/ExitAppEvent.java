package unnamed;

/**
 * Posted when the user closes the login screen: every screen closes.
 */
public class ExitAppEvent {
}
