/*
 * Persists the signed-in user's profile in ACache under fixed string keys, using the application
 * instance as the cache context. Each save and get pair shares one key, so a value written by a
 * saver is read back by the matching getter. getUser and saveUser keep a whole User object, while
 * the other members keep single strings. logOut ties these together with app config and BLE state,
 * clearing them and sending the user back to the login screen.
 */
package com.brabenia.ecg;

import android.content.Intent;

import com.brabenia.ecg.base.util.ACache;
import com.brabenia.ecg.base.util.StackManager;
import com.brabenia.ecg.model.User;

import java.io.Serializable;

public class UserMrg {

    public static User getUser() {
        // A null from the cache passes through the cast unchanged, but an object of another type
        // stored under "User" would throw ClassCastException here.
        return (User) ACache.get(MyApplication.getInstance()).getAsObject("User");
    }

    public static void saveUser(User user) {
        ACache.get(MyApplication.getInstance()).put("User", user);
    }

    public static void clearUser() {
        // Casting null to Serializable chooses the put overload that takes an object, the same one
        // saveUser uses, instead of the String one.
        ACache.get(MyApplication.getInstance()).put("User", (Serializable) null);
    }

    public static void saveTempToken(String token) {
        ACache.get(MyApplication.getInstance()).put("tempToken", token);
    }

    public static void saveUserId(String UserId) {
        ACache.get(MyApplication.getInstance()).put("UserId", UserId);
    }

    public static void saveSource(String Source) {
        ACache.get(MyApplication.getInstance()).put("Source", Source);
    }

    public static void saveUserAddress(String UserAddress) {
        ACache.get(MyApplication.getInstance()).put("UserAddress", UserAddress);
    }

    public static void saveHeight(String Height) {
        ACache.get(MyApplication.getInstance()).put("Height", Height);
    }

    public static void saveWeight(String Weight) {
        ACache.get(MyApplication.getInstance()).put("Weight", Weight);
    }


    public static void saveMemberId(String MemberId) {
        ACache.get(MyApplication.getInstance()).put("MemberId", MemberId);
    }

    public static void saveNickName(String NickName) {
        ACache.get(MyApplication.getInstance()).put("NickName", NickName);
    }

    public static void saveBirthDay(String BirthDay) {
        ACache.get(MyApplication.getInstance()).put("BirthDay", BirthDay);
    }

    public static void savePhone(String Phone) {
        ACache.get(MyApplication.getInstance()).put("Phone", Phone);
    }

    public static void saveRecyleTime(String  RecyleTime) {
        ACache.get(MyApplication.getInstance()).put("RecyleTime", RecyleTime);
    }

    public static void saveHadRecyleTime(String  HadRecyleTime) {
        ACache.get(MyApplication.getInstance()).put("HadRecyleTime", HadRecyleTime);
    }


    public static String getHadRecyleTime() {
        return ACache.get(MyApplication.getInstance()).getAsString("HadRecyleTime");
    }

    public static String getRecyleTime() {
        return ACache.get(MyApplication.getInstance()).getAsString("RecyleTime");
    }

    public static void saveSex(String Sex) {
        ACache.get(MyApplication.getInstance()).put("Sex", Sex);
    }

    public static void saveAlert(String  alert) {
        // The key is "alertBeanjson", not "alert", so any code reading it directly must use that
        // exact name; getAlert does.
        ACache.get(MyApplication.getInstance()).put("alertBeanjson", alert);
    }

    public static String getAlert() {
        return ACache.get(MyApplication.getInstance()).getAsString("alertBeanjson");
    }


    public static String getUserId() {
        return ACache.get(MyApplication.getInstance()).getAsString("UserId");
    }

    public static String getMemberId() {
        return ACache.get(MyApplication.getInstance()).getAsString("MemberId");
    }


    public static String getNickName() {
        return ACache.get(MyApplication.getInstance()).getAsString("NickName");

    }

    public static String getBirthDay() {
        return ACache.get(MyApplication.getInstance()).getAsString("BirthDay");

    }

    public static String getPhone() {
        return ACache.get(MyApplication.getInstance()).getAsString("Phone");

    }

    public static String getSex() {
        return ACache.get(MyApplication.getInstance()).getAsString("Sex");

    }

    public static String getSource() {
        return ACache.get(MyApplication.getInstance()).getAsString("Source");

    }

    public static String getUserAddress() {
        return ACache.get(MyApplication.getInstance()).getAsString("UserAddress");

    }

    public static String getHeight() {
        return ACache.get(MyApplication.getInstance()).getAsString("Height");

    }

    public static String getWeight() {
        return ACache.get(MyApplication.getInstance()).getAsString("Weight");

    }


    public static String getTempToken() {
        return ACache.get(MyApplication.getInstance()).getAsString("tempToken");
    }



    //退出登录
    public static void logOut(){
        // The whole logout, including the clearing of config and profile fields, is skipped when
        // the stack manager reports no current activity.
        if(StackManager.getStackManager().currentActivity() != null){
            AppConfig.clearAllConfig();
            // Fields are blanked with "" rather than removed, so their getters return ""
            // afterwards. UserId, MemberId, Phone, tempToken, RecyleTime and User are not touched
            // here.
            saveBirthDay("");
            saveNickName("");
            saveSex("");
            saveSource("");
            saveAlert("");
            saveUserAddress("");
            saveHeight("");
            saveWeight("");
            saveHadRecyleTime("");

            // Connected BLE devices are dropped and the first-launch state is reset before
            // navigating, so both happen while the old session's screens still exist.
            BleConnectionHandle.disconnectAllDevice();
            BleConnectionHandle.resetFirstAppLaunch();

            // The intent is built and started from the current activity before popAllActivitys
            // runs, so the context used for startActivity is still on the tracked stack at that
            // moment.
            Intent intent = new Intent(StackManager.getStackManager().currentActivity(), LoginActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP makes an existing LoginActivity in the task come to the top,
            // with the activities above it finished, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            StackManager.getStackManager().currentActivity().startActivity(intent);
            StackManager.getStackManager().popAllActivitys();


            // The shared static flag on MyApplication is set back to true only after the stack has
            // been cleared, as the last step of logout.
            MyApplication.isFirstResume = true;

        }
    }

}
