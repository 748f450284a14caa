package unnamed;

/**
 * Posted (sticky after a login) when the user logged in or saved the profile, so screens reload the user's data.
 */
public class LoginStickyEvent {
}
