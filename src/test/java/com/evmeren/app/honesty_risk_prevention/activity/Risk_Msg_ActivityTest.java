/*
 * Drives the honesty-risk screens under Robolectric on a 400x1600 dp screen: a feedback round trip
 * from the main screen, the risk message list, and the risk model called directly. Each test gets
 * a fresh Device in start, which stop ends. The static login fields on BaseActivity are set before
 * any launch, because the stored advice and the model request use that user id.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.evmeren.app.honesty_risk_prevention.model.Risk_ModelImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.modelImpl.InitDataImpl;
import stub.device.Device;

/** Send feedback from the header icon, and read the risk messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class Risk_Msg_ActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        // BaseActivity holds these as static fields, so each test sets them again; the feedback
        // test later expects this id as the advice's userId.
        BaseActivity.WorkID = "4600000001";
        BaseActivity.userName = "张伟";
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void sendsFeedbackFromTheHeaderIcon() {
        device.launch(HonestyRiskPrevention_MainActivity.class.getName(), new Intent());
        device.tap("iv_idea_feedback");
        assertEquals(Idea_Feedback_Activity.class, device.current().getClass());
        device.tap("tv_idea_submit");
        // An empty submit is refused with a toast and stays on the feedback screen, so only the
        // second submit, made after typing, reaches the server.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        device.type("et_idea_content", "希望增加风险案例的检索");
        device.tap("tv_idea_submit");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HonestyRiskPrevention_MainActivity.class, device.current().getClass());
        // The newest advice is the last element of the server's advice list, at index size minus
        // one.
        JSONObject advice = device.server().list("advice").getJSONObject(device.server().list("advice").size() - 1);
        assertEquals("希望增加风险案例的检索", advice.getString("content"));
        assertEquals("4600000001", advice.getString("userId"));
    }

    @Test
    public void readsRiskMessages() {
        device.launch(Risk_Msg_Activity.class.getName(), new Intent().putExtra("lastMessageTime", "2026-12-10 09:00:00"));
        String messages = device.screen();
        assertTrue(messages, messages.contains("廉洁风险提醒") && messages.contains("您有2条风险项待处置")
                && messages.contains("两个责任提醒") && messages.contains("本月两个责任任务请及时确认"));
        // Opening the list must flag every notice of newsType 12 on the server as read; 12 is also
        // the type the model test below asks for.
        for (Object item : device.server().list("messageNotices")) {
            JSONObject notice = (JSONObject) item;
            if ("12".equals(notice.getString("newsType"))) {
                assertTrue("marked read", notice.getBooleanValue("read"));
            }
        }
    }

    @Test
    public void theRiskModelReadsTheRiskMessages() {
        // The one-element array lets the anonymous listener hand the reply back. Either callback
        // fills it, and a failure writes a prefixed reason that then shows as the assertion
        // message.
        final String[] answer = new String[1];
        new Risk_ModelImpl().getMessageNotice("{\"userId\":\"4600000001\",\"newsType\":\"12\",\"pageIndex\":\"1\",\"pageSize\":\"10\"}",
                new InitDataImpl.RequestListener_String_Response() {
                    @Override
                    public void onLoadSuccess(String s) {
                        answer[0] = s;
                    }

                    @Override
                    public void onLoadFail(String reason) {
                        answer[0] = "failed: " + reason;
                    }
                });
        device.settle(20);
        assertTrue(answer[0], answer[0].contains("您有2条风险项待处置"));
    }
}
