/*
 * Logs in through the entry screen with a short id and password, opens the 物流运输 tile, then opens
 * one shipment. At each step it checks which activity is current and that the detail shows ZJ001.
 */
package com.evmeren.logisticstransportation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.logisticstransportation.activity.TransActivity;
import com.evmeren.logisticstransportation.activity.TransDetailActivity;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** Logistics transport from its tile 物流运输 (026): log in, open the tile, open one of my shipments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ShipmentsFromTileTest {

    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void theLogisticsTileListsMyShipments() throws Exception {
        // The SSO service is cleared before the device starts, so the sign-in goes through the
        // typed username and password.
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");

        device.tap("物流运输");
        assertEquals(TransActivity.class, device.current().getClass());
        device.tap("FH20261201001");
        assertEquals(TransDetailActivity.class, device.current().getClass());
        String detail = device.screen();
        assertTrue(detail, detail.contains("ZJ001"));
    }
}
