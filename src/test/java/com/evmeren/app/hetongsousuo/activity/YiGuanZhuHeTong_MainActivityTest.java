/*
 * Opens the followed-contracts list for a user and org on a stub device. It checks that only
 * followed contracts appear, numbered from 1. It then taps the unfollow control and checks both
 * the renumbered list and the stub server's followers of the removed contract.
 */
package com.evmeren.app.hetongsousuo.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.device.Device;

/** The contracts I follow, and unfollowing one from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class YiGuanZhuHeTong_MainActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void listsFollowedContractsAndUnfollowsOne() {
        device.launch(YiGuanZhuHeTong_MainActivity.class.getName(),
                new Intent().putExtra("userName", "4600000001").putExtra("person_comid", "C01"));
        String list = device.screen();
        assertTrue(list, list.contains("1.变电站自动化系统改造") && list.contains("2.储能电站监控系统"));
        assertFalse(list, list.contains("配电网监控平台"));

        // The first contract is the one expected to go, so the second moves up to number 1.
        device.tap("xmgl_item_ly_qxgz");
        String after = device.screen();
        assertTrue(after, after.contains("1.储能电站监控系统"));
        assertFalse(after, after.contains("变电站自动化系统改造"));
        // The removal must reach the stub server's record, not only the screen.
        JSONObject first = device.server().find("contracts", "orderNo", "4500012345");
        assertFalse(first.getJSONArray("followers").contains("4600000001"));
    }
}
