package com.brabenia.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brabenia.ecg.host.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// J3-J5: the profile, changing the phone from the settings, logging out; on the stand-in server.
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void profileSaveStoresWhatWasTyped() throws Exception {
        BackendServer server = Screens.loggedIn("13700070011", "李四", "1985-03-02");
        InfoActivity info = Screens.start(InfoActivity.class, new Intent());
        Screens.until("the profile from the server", () -> "170".equals(info.binding.etHeight.getText().toString()));
        info.binding.etWeight.setText("300");
        assertEquals("", info.binding.etWeight.getText().toString());
        info.binding.et1.setText("王五");
        info.binding.rb1.performClick();
        info.binding.tvsource.performClick();
        Screens.press(info, info.getString(R.string.MyAccount_Userinfo_Source_Member));
        info.binding.etWeight.setText("72");
        info.binding.btnNext.performClick();
        Screens.until("the save", info::isFinishing);
        assertEquals("信息保存成功", Screens.toast());
        BackendServer.Account account = server.account("13700070011");
        assertEquals("王五 0 6 1985-03-02 170 72", String.join(" ", account.name, account.gender, account.source,
                account.birthdate, account.height, account.weight));
        assertEquals("王五 0 6 72", String.join(" ", UserMrg.getNickName(), UserMrg.getSex(), UserMrg.getSource(), UserMrg.getWeight()));
    }

    @After
    public void closeAll() throws Exception {
        Screens.closeAll();
    }

    @Test
    public void changePhoneStoresTheNewNumber() throws Exception {
        BackendServer server = Screens.loggedIn("13700070012", "赵六", "1970-01-01");
        SettingActivity settings = Screens.start(SettingActivity.class, new Intent());
        settings.binding.cvv1v11.performClick();
        SecurityActivity security = Screens.start(SecurityActivity.class, Screens.nextStarted());
        assertEquals("13700070012", security.binding.etName.getText().toString());
        security.binding.tvYzm.performClick();
        Screens.until("the code to the current phone", () -> server.smsCode("13700070012") != null);
        security.binding.etCode.setText(server.smsCode("13700070012"));
        security.binding.rlSignup.performClick();
        Screens.until("the check of the code", security::isFinishing);

        BindPhoneActivity bind = Screens.start(BindPhoneActivity.class, Screens.nextStarted());
        bind.binding.etName.setText("12345678901");
        bind.binding.tvYzm.performClick();
        Screens.until("a toast", () -> "请输入正确的手机号".equals(Screens.toast()));
        bind.binding.etName.setText("13700070013");
        bind.binding.tvYzm.performClick();
        Screens.until("the code to the new phone", () -> server.smsCode("13700070013") != null);
        bind.binding.etCode.setText(server.smsCode("13700070013"));
        bind.binding.rlSignup.performClick();
        Screens.until("the binding", bind::isFinishing);
        assertEquals("绑定成功", Screens.toast());
        assertEquals("13700070013", UserMrg.getPhone());
        assertEquals("赵六", server.account("13700070013").name);
        assertNull(server.account("13700070012"));
    }

    @Test
    public void logOutClearsTheTokenAndLandsOnLogin() throws Exception {
        Screens.loggedIn("13700070014", "孙七", "1980-01-01");
        UserMrg.saveSex("1");
        UserMrg.saveSource("7");
        SettingActivity settings = Screens.start(SettingActivity.class, new Intent());
        assertEquals("13700070014", settings.binding.tvv.getText().toString());
        settings.binding.btnNext.performClick();
        Screens.press(settings, settings.getString(R.string.MyAccount_Device_Confirm));
        Screens.until("the log-out", settings::isFinishing);
        Intent next = Screens.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(AppConfig.getToken());
        // the next account's profile form starts blank
        assertEquals("  ", String.join(" ", UserMrg.getBirthDay(), UserMrg.getSex(), UserMrg.getSource()));
    }
}
