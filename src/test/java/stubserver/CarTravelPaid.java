package stubserver;

/** Test code only: sets a travel order paid, as the payment SDK stand-ins never do. */
public final class CarTravelPaid {
    public static void markPaid(StubServer s, String orderNo) {
        s.db.markPaid(s.db.order(orderNo), 1);
    }
}
