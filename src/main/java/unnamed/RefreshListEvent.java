package unnamed;

/**
 * Posted when a birth record was added or changed, so the record list reloads.
 */
public class RefreshListEvent {
}
