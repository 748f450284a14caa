package unnamed;

/**
 * Posted when an order was deleted, so the order list reloads.
 */
public class OrderListRefreshEvent {
}
