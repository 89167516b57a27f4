package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;

/** Test code only: lets the validity of coupons end (as time would), so the server then counts them expired. */
public final class CouponLapse {
    public static void lapse(StubServer s, String discountDetail) {
        synchronized (s.db) {
            for (JsonObject cp : s.db.t("coupons"))
                if (J.s(cp, "discountDetail").equals(discountDetail)) cp.addProperty("validEnd", LocalDate.now().minusDays(1).toString());
        }
    }
}
