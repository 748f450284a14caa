package unnamed;

/**
 * Posted when the wish pool closes after a wish, so the wish screen under it closes too.
 */
public class FinishPageEvent {
}
