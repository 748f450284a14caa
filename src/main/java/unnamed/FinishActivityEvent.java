package unnamed;

/**
 * Posted when a login succeeded, so the screens that asked for it reload.
 */
public class FinishActivityEvent {
}
