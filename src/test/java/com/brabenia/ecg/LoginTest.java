package com.brabenia.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brabenia.ecg.host.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// J2: log in by SMS code on the stand-in server, from the consent sheet to the next screen.
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The login screen, its consent sheet agreed to. */
    private static LoginActivity agreed() throws InterruptedException {
        AppConfig.clearToken();
        LoginActivity login = Screens.start(LoginActivity.class, null);
        Screens.press(login, "同意");
        assertTrue(login.binding.rbRegisterClause.isChecked());
        return login;
    }

    @After
    public void closeAll() throws Exception {
        Screens.closeAll();
    }

    /** Asks for a code, types the one the stand-in sent and logs in; the screen the app starts next. */
    private static Intent logIn(BackendServer server, String phone) throws Exception {
        LoginActivity login = agreed();
        login.binding.etName.setText(phone);
        login.binding.tvYzm.performClick();
        Screens.until("the countdown", () -> login.binding.tvYzm.getText().toString().endsWith("s"));
        assertEquals(login.getString(R.string.LoginScreen_Button_Code_Success), Screens.toast());
        login.binding.etCode.setText(server.smsCode(phone));
        login.binding.rlSignup.performClick();
        Screens.until("the next screen", login::isFinishing);
        assertNotNull(AppConfig.getToken());
        assertEquals(phone, UserMrg.getPhone());
        return Screens.nextStarted();
    }

    @Test
    public void newUserLandsOnTheProfileForm() throws Exception {
        Intent next = logIn(BackendServer.start(), "13700070001");
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13700070001", next.getStringExtra("phone"));
        assertEquals(UserMrg.getUserId(), next.getStringExtra("userId"));
    }

    @Test
    public void userWithABirthdayLandsOnMain() throws Exception {
        BackendServer server = Screens.loggedIn("13700070002", "张三", "1990-05-01");
        UserMrg.saveBirthDay("");
        Intent next = logIn(server, "13700070002");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1990-05-01", UserMrg.getBirthDay());
        assertEquals("张三", UserMrg.getNickName());
    }

    @Test
    public void badPhoneAndEmptyCodeAreRefusedWithoutACall() throws Exception {
        BackendServer server = BackendServer.start();
        int calls = server.requestCount();
        LoginActivity login = agreed();
        login.binding.etName.setText("1370007000");
        login.binding.tvYzm.performClick();
        Screens.until("a toast", () -> Screens.toast() != null);
        assertEquals(login.getString(R.string.LoginScreen_Button_Code_Invalid_Phone), Screens.toast());
        login.binding.etName.setText("13700070003");
        login.binding.rlSignup.performClick();
        Screens.until("a toast", () -> login.getString(R.string.LoginScreen_Button_Code_Invalid_Code).equals(Screens.toast()));
        assertEquals(login.getString(R.string.LoginScreen_Button_Code), login.binding.tvYzm.getText().toString());
        assertEquals(calls, server.requestCount());
        assertFalse(login.isFinishing());
    }
}
