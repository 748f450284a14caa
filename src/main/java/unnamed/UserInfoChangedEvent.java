package unnamed;

/**
 * Posted when the user saved the profile.
 */
public class UserInfoChangedEvent {
}
