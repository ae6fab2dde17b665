/*
 * Checks how updateSDKPayParams merges incoming pay params into held ones: empty, unset or zero
 * values keep the held ones, others replace them, and sign and currency are never copied.
 */
package com.xd.sdk.pay;

import static org.junit.Assert.*;

import org.junit.Test;

public class SDKPayParamsTest {

    @Test
    public void updateKeepsHeldValuesOverEmptyOnes() {
        SDKPayParams held = new SDKPayParams().setOrderId("o1").setCpOrderId("c1").setMoney(600);
        held.setToken("t1");
        SDKPayParams incoming = new SDKPayParams().setOrderId("").setProductName("gem").setMoney(0);
        // Incoming has an empty order id and zero money, so only the product name replaces a held
        // value.
        held.updateSDKPayParams(incoming);
        assertEquals("o1", held.getOrderId());
        assertEquals("c1", held.getCpOrderId());
        assertEquals("gem", held.getProductName());
        assertEquals(600, held.getMoney());
        assertEquals("t1", held.getToken());

        // Negative money is not zero, so -5 overwrites 600.
        held.updateSDKPayParams(new SDKPayParams().setOrderId("o2").setMoney(-5));
        assertEquals("o2", held.getOrderId());
        assertEquals(-5, held.getMoney());
    }

    @Test
    public void updateNeverCopiesSignOrCurrency() {
        SDKPayParams held = new SDKPayParams();
        held.updateSDKPayParams(new SDKPayParams().setPaySign("s").setCurrency("CNY"));
        assertNull(held.getPaySign());
        assertNull(held.getCurrency());
    }
}
