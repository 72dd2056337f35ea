package com.yt.partybuilding;

import com.yt.partybuilding.main.MainActivity;
import com.yt.partybuilding.utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The login against the stand-in and the main screen with its four tabs. */
public class MainTest extends AppTest {

    @Test
    public void aMemberLogsInAndTheMainScreenOpens() {
        MainActivity main = login("13800000002", "654321");
        assertEquals("登录成功", toast());
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertEquals("2", SharedPrefsUtils.getParam(app, "party_Id", ""));
        assertEquals("李娜", SharedPrefsUtils.getParam(app, "party_name", ""));
        assertEquals("13800000002", SharedPrefsUtils.getParam(app, "praty_phone", ""));
        assertEquals("o1", SharedPrefsUtils.getParam(app, "org_id", ""));
        assertEquals("1", SharedPrefsUtils.getParam(app, "party_status", ""));
    }
}
