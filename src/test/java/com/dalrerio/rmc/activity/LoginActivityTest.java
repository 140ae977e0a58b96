/*
 * Drives the login screen under Robolectric against a ServerRule seeded with one user account. The
 * tests check four things. Correct credentials finish the screen, start MainActivity and store the
 * user. A wrong password keeps the screen open with a toast and stores nothing. Blank fields are
 * refused before any request is sent. Logging out from the 我的 tab goes back to login, finishes the
 * main screen and clears the stored user. Replies arrive asynchronously, so each test waits with
 * ServerRule.idleUntil before reading started intents or UserHelper state.
 */
package com.dalrerio.rmc.activity;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.login.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ygfx.commons.UserHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public ServerRule rule = new ServerRule("{'users': [{'UserName': 'admin', 'Password': 'pw', 'ChnName': '张三', "
            + "'CompanyName': '甲公司', 'CompanySysType': 'Qy'}]}");

    /**
     * Builds and fully sets up a fresh LoginActivity, fills both fields and clicks login. It
     * returns straight after the click, so a caller that expects a server reply must wait for it
     * itself.
     */
    static LoginActivity login(String userName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(userName);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void goodPasswordOpensMainActivityOnItsHomeTab() throws Exception {
        final LoginActivity login = login("admin", "pw");
        // Waiting for isFinishing lets the reply be handled before the next started intent and the
        // stored user are read.
        ServerRule.idleUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张三", UserHelper.getUser(login).getChnName());
        // The main screen is built from the very intent the login started, so the home tab check
        // covers what that intent opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("首页", main.mFthHost.getCurrentTabTag());
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() throws Exception {
        final LoginActivity login = login("admin", "wrong");
        // No toast exists until the reply is handled, so the test polls for any toast text before
        // comparing it.
        ServerRule.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused login must leave no stored user.
        assertNull(UserHelper.getUser(login));
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() {
        // Each toast is read straight after its click with no idling, so both refusals must happen
        // synchronously inside the click.
        login("", "pw");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        login("admin", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // An empty request list after both attempts shows that neither blank field reached the
        // server.
        assertTrue(rule.server.requests().isEmpty());
    }

    @Test
    public void logOutReturnsToLoginWithNoOtherScreenLeft() throws Exception {
        final LoginActivity login = login("admin", "pw");
        // A real login comes first so that the logout has a stored user to clear.
        ServerRule.idleUntil(login::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mFthHost.setCurrentTabByTag("我的");
        // Idling lets the 我的 tab's fragment attach, so btn_logout exists when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(UserHelper.getUser(main));
    }
}
