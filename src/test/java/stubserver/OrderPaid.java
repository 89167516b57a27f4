package stubserver;

/** Test code only: sets an order paid (a seat, card package, car or travel order), as the payment SDK stand-ins never do. */
public final class OrderPaid {
    public static void markPaid(StubServer s, String orderNo) {
        s.db.markPaid(s.db.order(orderNo), 1);
    }
}
