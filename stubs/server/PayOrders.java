/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Pay orders of the other parts (businessType "wish", "poeticName" or "sign"). Every order starts
 * pending (payStatus 1); nothing here pays one: only a test's own call of {@link #markPaid} does
 * (or fails one, payStatus 3, with {@link #markFailed}).
 */
public final class PayOrders {
    private static final String[] STATUS = {"", "待支付", "支付成功", "支付失败"};
    private final List<Order> orders = new ArrayList<>();

    /** One order, in the shape of DIOrderBean. */
    public static final class Order {
        public String orderNo, orderName, businessType, realAmount, showAmount, orderTime;
        public int businessId, payStatus = 1;
        transient int customerId;
        transient boolean deleted;
    }

    public PayOrders(StubServer s) {
        s.on("/api/payOrder/getPayStatus", c -> {
            Order o = find(c.require("orderNo"));
            if (o == null) throw new ApiError("订单不存在");
            return StubServer.map("payStatus", o.payStatus, "payMsg", STATUS[o.payStatus]);
        });
        s.on("/api/payOrder/getAllPayOrderInfoByToken", c -> {
            int id = c.user().id;
            List<Order> mine = new ArrayList<>();
            for (Order o : orders) if (o.customerId == id && !o.deleted) mine.add(0, o);
            return mine;
        });
        s.on("/api/payOrder/deletePayOrderInfoByOrderNo", c -> {
            Order o = find(c.require("orderNo"));
            if (o == null || o.deleted || o.customerId != c.user().id) throw new ApiError("订单不存在");
            if (o.payStatus == 1) throw new ApiError("待支付的订单不能删除");
            o.deleted = true; // off the list; a paid business stays paid
            return "删除成功";
        });
    }

    /** A new pending order of the customer, or the pending one it already has for the same business. */
    public synchronized Order create(Customer c, String businessType, int businessId, String name, String realAmount, String showAmount) {
        for (Order o : orders) {
            if (o.customerId == c.id && o.payStatus == 1 && o.businessId == businessId && o.businessType.equals(businessType)) return o;
        }
        Order o = new Order();
        Date now = new Date();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", orders.size() + 1);
        o.orderTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        o.customerId = c.id;
        o.businessType = businessType;
        o.businessId = businessId;
        o.orderName = name;
        o.realAmount = realAmount;
        o.showAmount = showAmount;
        orders.add(o);
        return o;
    }

    /** What the app gets for a new order; orderString names the order for the Alipay stand-in. */
    static Map<String, Object> answer(Order o) {
        return StubServer.map("orderString", "out_trade_no=" + o.orderNo + "&subject=" + o.orderName + "&total_amount=" + o.realAmount,
                "orderNo", o.orderNo, "businessId", o.businessId);
    }

    /** Test hook: marks an order paid (no one else does). */
    public synchronized void markPaid(String orderNo) {
        Order o = find(orderNo);
        if (o == null) throw new IllegalArgumentException("no order " + orderNo);
        o.payStatus = 2;
    }

    /** Test hook: marks a pending order failed, as a refused or closed payment would leave it. */
    public synchronized void markFailed(String orderNo) {
        Order o = find(orderNo);
        if (o == null || o.payStatus != 1) throw new IllegalArgumentException("no pending order " + orderNo);
        o.payStatus = 3;
    }

    public synchronized boolean isPaid(String businessType, int businessId) {
        for (Order o : orders) if (o.payStatus == 2 && o.businessId == businessId && o.businessType.equals(businessType)) return true;
        return false;
    }

    private synchronized Order find(String orderNo) {
        for (Order o : orders) if (o.orderNo.equals(orderNo)) return o;
        return null;
    }
}
