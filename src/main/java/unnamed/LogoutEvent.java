package unnamed;

/**
 * Posted when the user logs out.
 */
public class LogoutEvent {
}
