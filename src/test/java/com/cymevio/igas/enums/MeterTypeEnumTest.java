/*
 * Plain JUnit checks of the static look-ups on MeterTypeEnum and PayTypeEnum. They cover meter
 * codes, business codes and service menus, each mapped to meter types, and what each look-up
 * returns for a key it does not know.
 */
package com.cymevio.igas.enums;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The look-ups that decide which screen a meter or an order opens. */
public class MeterTypeEnumTest {

    @Test
    public void meterCodesAndBusinessCodesMapToMeterTypes() {
        assertEquals(MeterTypeEnum.METER_TYPE_ICMETER, MeterTypeEnum.ofCode("2"));
        assertEquals(MeterTypeEnum.SELTAZA_METER_TYPE_MECMETER, MeterTypeEnum.ofCode("6"));
        // An unknown meter code gives NONE, an unknown business code gives null and an unknown pay
        // code gives NULL. Callers must handle all three forms.
        assertEquals(MeterTypeEnum.NONE, MeterTypeEnum.ofCode("9"));
        assertEquals(MeterTypeEnum.METER_TYPE_IOTMETER, MeterTypeEnum.ofBizCode("1000002"));
        assertNull(MeterTypeEnum.ofBizCode("1000003"));
        assertEquals(PayTypeEnum.NULL, PayTypeEnum.getPayType("99999"));
    }

    @Test
    public void serviceMenusNameTheMeterTypesTheyServe() {
        assertArrayEquals(new MeterTypeEnum[]{MeterTypeEnum.METER_TYPE_ICMETER},
                MeterTypeEnum.ofMenuType(MenuTypeEnum.G_IC_RECHARGE));
        assertEquals(3, MeterTypeEnum.ofMenuType(MenuTypeEnum.E_SERVICE_DECLARE).length);
    }
}
