/*
 * Checks the coupon choice in RedEnvelopeUtil with plain objects, without Android. Each coupon
 * carries only an amount string.
 */
package com.cymevio.igas.utils;

import com.cymevio.igas.pojo.RedEnvelopePojo;
import com.cymevio.igas.utils.netrequest.RedEnvelopeUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The coupon rule that water, electricity and phone payments rest on. */
public class RedEnvelopeUtilTest {

    private static RedEnvelopePojo envelope(String amount) {
        RedEnvelopePojo pojo = new RedEnvelopePojo();
        pojo.setRedPackAMT(amount);
        return pojo;
    }

    @Test
    public void picksTheLargestCouponStrictlyBelowTheAmount() {
        // With an amount of 15, the 15 coupon is not strictly below it, so 10 is the largest
        // usable one; assertSame shows that the first of the two equal tens is kept.
        RedEnvelopePojo five = envelope("5"), ten = envelope("10"), otherTen = envelope("10.00"), fifteen = envelope("15");
        // A coupon with a null amount is in the list, and the choice must still succeed.
        List<RedEnvelopePojo> list = Arrays.asList(five, ten, otherTen, fifteen, envelope(null));
        assertSame(ten, RedEnvelopeUtil.getTruthRedEnvelope(list, "15"));
        // An amount of 0 leaves no coupon below it, and an empty list gives null as well.
        assertNull(RedEnvelopeUtil.getTruthRedEnvelope(list, "0"));
        assertNull(RedEnvelopeUtil.getTruthRedEnvelope(new ArrayList<RedEnvelopePojo>(), "15"));
    }

    @Test
    public void usableCouponsComeFirstInListOrder() {
        RedEnvelopePojo twenty = envelope("20"), five = envelope("5"), fifteen = envelope("15");
        // With 10, only 5 is usable, so it leads; 20 and 15 keep their original order behind it.
        assertEquals(Arrays.asList(five, twenty, fifteen),
                RedEnvelopeUtil.getTruthRedEnvelopeList(Arrays.asList(twenty, five, fifteen), "10"));
    }
}
