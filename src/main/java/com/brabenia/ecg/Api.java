/*
 * Static gateway for the app's server calls. Each method builds one OkGo request against baseUrl,
 * adds query or form parameters, a JSON body or files, and hands the asynchronous reply text to
 * the caller's StringCallback; no method returns data. Two token styles are used: most methods
 * send AppConfig.getToken() as given, while the Customer, Result and image methods prefix "bearer
 * " to UserMrg.getUser().getToken(). Every method wraps request building and sending in a try
 * block, so a failure there is only logged and the callback is never handed to OkGo.
 */
package com.brabenia.ecg;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.brabenia.ecg.base.util.LogUtil;
import com.brabenia.ecg.model.BindDocRequest;
import com.brabenia.ecg.model.DeviceRecordResult;
import com.brabenia.ecg.model.InfoRequest;
import com.brabenia.ecg.model.ReportListRequest;
import com.brabenia.ecg.model.UploadDataFor24HoursRequest;

import java.io.File;
import java.util.List;

public class Api {

    /**
     * Root that every endpoint path below is appended to, and the value isDevelopmentEnvironment()
     * compares, so changing it redirects every call at once.
     */
    public static final String baseUrl = "https://miniprogram.app.example";

    public static final String shop_baseUrl = "https://histore.app.example";

    // 测试环境接口地址
    private static final String testUrl = "https://miniprogram-dev.app.example:8009";
    /**
     * Read only by getEncryptedState(), so this value alone decides the encryptedFlag that
     * saveActiveTime() writes into its query string.
     */
    private static final String packageName = "com.semacareencrypt.ecg";

    /**
     * 是否是开发环境（测试环境）
     */
    public static boolean isDevelopmentEnvironment() {
        // Exact string equality, not a prefix match: true only when baseUrl holds precisely the
        // testUrl string, which the current constants do not.
        return testUrl.equals(Api.baseUrl);
    }
    /**
     * 是否是加密版本
     */
    public static boolean getEncryptedState() {
        // True only when packageName is exactly "com.brabenia.ecg". With the current value
        // this returns false, so saveActiveTime() sends encryptedFlag=0.
        return "com.brabenia.ecg".equals(packageName);
    }
    /**
     * 清除缓存数据
     */
    public static void clearCacheData(StringCallback callback, String deviceId, String memberId) {
        try {
            // The device identifier goes out under the parameter name mac, next to memberId, both
            // as GET query parameters.
            GetRequest<String> getRequest = OkGo.<String>get(baseUrl + "/api/detection/clear-cache-data")
                    .tag(null)
                    .params("mac", deviceId)
                    .params("memberId", memberId)
                    .headers("Authorization", AppConfig.getToken());
            // execute is asynchronous in OkGo: it returns at once and the outcome arrives through
            // callback, so code after this call cannot assume the cache is already cleared.
            getRequest.execute(callback);
        } catch (Exception e) {
            // Only exceptions raised while building or submitting the request end up here; network
            // and HTTP errors reach the callback instead.
            LogUtil.e("clearCacheData api request failed", e);
        }
    }
    /**
     * 删除用户
     */
    public static void deleteUser(StringCallback callback, String memberId) {
        try {
            // memberId is sent twice, as the last path segment and as a parameter, so both always
            // name the same member; an empty id leaves the path ending in a slash.
            DeleteRequest<String> deleteRequest = OkGo.<String>delete(baseUrl + "/api/member/delete/" + memberId)
                    .tag(null)
                    .params("memberId", memberId)
                    .headers("Authorization", AppConfig.getToken());
            deleteRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("deleteUser api request failed", e);
        }
    }
    /**
     * 获取当前设备正在进行的检测
     */
    public static void getCurrentDetection(StringCallback callback, String deviceId) {
        try {
            // The device is identified by the mac parameter; endDetection() below, by contrast,
            // carries no device or detection id at all, only the token.
            GetRequest<String> getRequest = OkGo.<String>get(baseUrl + "/api/detection/get-current-detection")
                    .tag(null)
                    .params("mac", deviceId)
                    .headers("Authorization", AppConfig.getToken());
            getRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("getCurrentDetection api request failed", e);
        }
    }
    /**
     * 上传24小时检测数据
     */
    public static void uploadDataFor24hours(StringCallback callback, UploadDataFor24HoursRequest request) {
        // A new Gson per call serializes with default settings, so the field names of
        // UploadDataFor24HoursRequest become the JSON keys; a null request is sent as the JSON
        // literal null.
        Gson g = new Gson();
        try {
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/detection/upload-data-for-24hours")
                    .tag(null)
                    .upJson(g.toJson(request))
                    .headers("Authorization", AppConfig.getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("uploadDataFor24hours api request failed", e);
        }
    }
    /**
     * 结束正在进行的检测
     */
    public static void endDetection(StringCallback callback) {
        try {
            // Empty POST with no body or parameters; the Authorization header is the only data it
            // carries.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/detection/end-detection")
                    .tag(null)
                    .headers("Authorization", AppConfig.getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("endDetection api request failed", e);
        }
    }
    /**
     * 报告列表
     */
    public static void getReportList(StringCallback callback, ReportListRequest request) {
        Gson g = new Gson();
        try {
            // The ReportListRequest is serialized into the JSON body, so list criteria travel in
            // the body rather than in the query string.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/detection/list")
                    .tag(null)
                    .upJson(g.toJson(request))
                    .headers("Authorization", AppConfig.getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("getReportList api request failed", e);
        }
    }
    /**
     * 报告详情
     */
    public static void getReportDetail(StringCallback callback, String DetectionId) {
        try {
            // DetectionId becomes the final path segment as-is, e.g. id 88 gives
            // /api/detection/get-detail/88, so it must not contain characters that need escaping.
            GetRequest<String> getRequest = OkGo.<String>get(baseUrl + "/api/detection/get-detail/" + DetectionId)
                    .tag(null)
                    .headers("Authorization", AppConfig.getToken());
            getRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("getReportDetail api request failed", e);
        }
    }

    /**
     * 结束24小时检测
     */
    public static void finishFor24Hours(StringCallback callback, UploadDataFor24HoursRequest uploadDataFor24HoursRequest) {
        Gson g = new Gson();
        try {
            // Takes the same request type as uploadDataFor24hours() and serializes it the same
            // way; only the endpoint differs, so one payload object can serve both calls.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/detection/finish-for-24Hours")
                    .tag(null)
                    .upJson(g.toJson(uploadDataFor24HoursRequest))
                    .headers("Authorization", AppConfig.getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("finishFor24Hours api request failed", e);
        }
    }
    // ----------- 绑定医生
    public static void bindDoctor(StringCallback callback, BindDocRequest bindDocRequest) {
        Gson g = new Gson();
        try {
            // Posted under the detection path with the AppConfig token; the fields of
            // BindDocRequest become the JSON keys.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/detection/binding-doctor")
                    .tag(null)
                    .upJson(g.toJson(bindDocRequest))
                    .headers("Authorization", AppConfig.getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("bindDoctor api request failed", e);
        }
    }

    /**
     * 保存用户正在进行中的检测数据
     */
    public static void saveActiveTime(StringCallback callback, String memberId, String detectionTypeStatus, int samplingRate) {
        try {
            // The query string is concatenated by hand, so values are not URL-encoded and must
            // already be URL-safe. Example: memberId 42, detectionTypeStatus 1, samplingRate 250
            // and getEncryptedState() false give
            // /api/detection/save-user-processing-time/42?detectionTypeStatus=1&samplingRate=250&encryptedFlag=0.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/detection/save-user-processing-time/" + memberId +
                            "?detectionTypeStatus=" + detectionTypeStatus +
                            "&samplingRate=" + samplingRate + "&encryptedFlag=" + (Api.getEncryptedState() ? "1" : "0"))
                    .tag(null)
                    .headers("Authorization", AppConfig.getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("saveActiveTime api request failed", e);
        }
    }

    /**
     * 通知服务器开始新检测
     */
    public static void saveNewActiveTime(StringCallback callback, StartDetectionRequest startDetectionRequest) {
        Gson g = new Gson();
        try {
            // Unlike saveActiveTime(), all data goes in a JSON body built from
            // StartDetectionRequest, and no encryptedFlag is added by this method.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/detection/start-detection")
                    .tag(null)
                    .upJson(g.toJson(startDetectionRequest))
                    .headers("Authorization", AppConfig.getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("saveNewActiveTime api request failed", e);
        }
    }


    /**
     * 情绪检测，保存用户正在进行中的检测数据
     */
    public static void saveEmotionActiveTime(StringCallback callback, String memberId, String detectionTypeStatus, String samplingRate) {
        try {
            // Same endpoint and hand-built query as saveActiveTime(), but samplingRate arrives as
            // a String and no encryptedFlag parameter is appended.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/detection/save-user-processing-time/" + memberId +
                            "?detectionTypeStatus=" + detectionTypeStatus +
                            "&samplingRate=" + samplingRate)
                    .tag(null)
                    .headers("Authorization", AppConfig.getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("saveEmotionActiveTime api request failed", e);
        }
    }


    /**
     * 微信登录
     */
    public static void login(StringCallback callback, String code, String phone) {
        try {
            // Sends no Authorization header, so it can be called without a stored token; code and
            // phone go out as GET query parameters.
            GetRequest<String> getRequest = OkGo.<String>get(baseUrl + "/api/wx/user/login-phone")
                    .tag(null)
                    .params("code", code)
                    .params("phone", phone);
            getRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("login api request failed", e);
        }
    }

    /**
     * 注册
     */
    public static void register(StringCallback callback, String phone,
                                String password, String register_again,
                                String code) {
        try {
            // Form-encoded POST with no Authorization header; the confirmation value is passed
            // through unchanged, and this method never compares it with the password.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/Register/CustomerRegister")
                    .tag(null)
                    .params("MobilePhone", phone)
                    .params("Password", password)
                    .params("ConfirmPassword", register_again)
                    .params("VerificationCode", code);
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("register api request failed", e);
        }
    }

    /**
     * 修改密码
     */
    public static void updatePassword(StringCallback callback, String phone,
                                      String new_password, String register_again,
                                      String code) {
        try {
            // Needs a logged-in user: if UserMrg.getUser() throws or returns null, the exception
            // from building the header is caught below and the callback never fires.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/Customer/UpdatePassword")
                    .tag(null)
                    .params("MobilePhone", phone)
                    .params("Password", new_password)
                    .params("ConfirmPassword", register_again)
                    .params("VerificationCode", code)
                    .headers("Authorization", "bearer " + UserMrg.getUser().getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("updatePassword api request failed", e);
        }
    }

    /**
     * 忘记密码
     */
    public static void ForgetPassword(StringCallback callback, String phone,
                                      String new_password, String register_again,
                                      String code) {
        try {
            // Same four form fields as register() and updatePassword(), but sent with no
            // Authorization header.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/Customer/ForgetPassword")
                    .tag(null)
                    .params("MobilePhone", phone)
                    .params("Password", new_password)
                    .params("ConfirmPassword", register_again)
                    .params("VerificationCode", code);
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("ForgetPassword api request failed", e);
        }
    }

    /**
     * 获取验证码
     */
    public static void getCode(StringCallback callback, String phone) {
        try {
            // The phone number is appended to the path unescaped, whereas getRegisterCode() sends
            // it as a form field to a different endpoint.
            GetRequest<String> getRequest = OkGo.<String>get(baseUrl + "/api/common/send-sms-code/" + phone)
                    .tag(null);
            getRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("getCode api request failed", e);
        }
    }

    /**
     * 获取验证码
     */
    public static void getRegisterCode(StringCallback callback, String phone) {
        try {
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/SMS/SendSMS_CustomerRegister")
                    .tag(null)
                    .params("MobilePhone", phone);
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("getRegisterCode api request failed", e);
        }
    }

    /**
     * 获取用户信息
     */
    public static void info(StringCallback callback) {
        try {
            // No member id is passed; the request carries only the AppConfig token.
            GetRequest<String> getRequest = OkGo.<String>get(baseUrl + "/api/member/get-current-user-member-info")
                    .tag(null)
                    .headers("Authorization", AppConfig.getToken());
            getRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("info api request failed", e);
        }
    }

    /**
     * 保存成员信息
     */
    public static void saveInfo(StringCallback callback, InfoRequest infoRequest) {
        Gson g = new Gson();
        try {
            // One endpoint for both saving and updating, as its path says; the serialized
            // InfoRequest is the whole body.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/member/update-or-save-member-info")
                    .tag(null)
                    .upJson(g.toJson(infoRequest))
                    .headers("Authorization", AppConfig.getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("saveInfo api request failed", e);
        }
    }

    /**
     * 上传图片识别
     */
    public static void recognise(StringCallback callback, String memberId, String macAddress, List<File> filesArray) {
        try {
            // Multipart POST: addFileParams puts each file under the repeated field name files,
            // beside two text fields where memberId is sent as SampleInfoId and macAddress as
            // SampleNo.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/ImageRecognition/UploadImgRecognition")
                    .tag(null)
                    .params("SampleInfoId", memberId)
                    .params("SampleNo", macAddress)
                    .addFileParams("files", filesArray)
                    .headers("Authorization", "bearer " + UserMrg.getUser().getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("recognise api request failed", e);
        }
    }

    /**
     * 修改头像
     */
    public static void upLoadHead(StringCallback callback, String name, List<File> filesArray) {
        try {
            // Same multipart layout as recognise(), with Name as the only text field.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/Customer/UpdateCustomerHeadPortrait")
                    .tag(null)
                    .params("Name", name)
                    .addFileParams("files", filesArray)
                    .headers("Authorization", "bearer " + UserMrg.getUser().getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("upLoadHead api request failed", e);
        }
    }

    /**
     * 修改昵称
     */
    public static void upLoadNickName(StringCallback callback, String name) {
        try {
            // Form-encoded counterpart of upLoadHead() that sends the name alone, with no files.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/Customer/UpdateCustomerName")
                    .tag(null)
                    .params("Name", name)
                    .headers("Authorization", "bearer " + UserMrg.getUser().getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("upLoadNickName api request failed", e);
        }
    }

    /**
     * 获取用户的个人中心
     */
    public static void getMycenter(StringCallback callback) {
        try {
            // A POST carrying only the bearer header, with no body or parameters.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/Customer/GetMyCenter")
                    .tag(null)
                    .headers("Authorization", "bearer " + UserMrg.getUser().getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("getMycenter api request failed", e);
        }
    }

    /**
     * 获取识别结果
     */
    public static void getResult(StringCallback callback, String id, String sampleInfoId) {
        try {
            // Needs both the ImageRecognitionRecordId and the SampleInfoId, while getResultById()
            // below looks up by SampleInfoId alone.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/Result/GetResultById")
                    .tag(null)
                    .params("ImageRecognitionRecordId", id)
                    .params("SampleInfoId", sampleInfoId)
                    .headers("Authorization", "bearer " + UserMrg.getUser().getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("getResult api request failed", e);
        }
    }

    /**
     * 根据 sampleInfoId 获取识别结果和相关检测基础信息
     */
    public static void getResultById(StringCallback callback, String SampleInfoId) {
        try {
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/Result/GetResultInfoById")
                    .tag(null)
                    .params("SampleInfoId", SampleInfoId)
                    .headers("Authorization", "bearer " + UserMrg.getUser().getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("getResultById api request failed", e);
        }
    }

    /**
     * 获取检测报告历史记录
     */
    public static void getHistory(StringCallback callback, String StartDate, String EndDate, String SampleNo, String PetName, String PageSize, String PageIndex) {
        try {
            // All six values, paging included, are form fields typed as strings, so callers
            // convert PageSize and PageIndex to text first, e.g. "10" and "1".
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/Result/GetHistoryResultInfoPageList")
                    .tag(null)
                    .params("StartDate", StartDate)
                    .params("EndDate", EndDate)
                    .params("SampleNo", SampleNo)
                    .params("PetName", PetName)
                    .params("PageSize", PageSize)
                    .params("PageIndex", PageIndex)
                    .headers("Authorization", "bearer " + UserMrg.getUser().getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("getHistory api request failed", e);
        }
    }

    /**
     * 获取设备历史记录列表
     */
    public static void getDeviceRecordList(StringCallback callback) {
        try {
            // Sends only the AppConfig token, with no paging or filter parameters.
            GetRequest<String> getRequest = OkGo.<String>get(baseUrl + "/api/device/record/list")
                    .tag(null)
                    .headers("Authorization", AppConfig.getToken());
            getRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("getDeviceRecordList api request failed", e);
        }
    }

    /**
     * 添加设备历史记录
     */
    public static void addDeviceRecord(StringCallback callback, DeviceRecordResult.DeviceRecord addBeanRequest) {
        try {
            Gson gson = new Gson();
            // The nested DeviceRecordResult.DeviceRecord type is reused as the request body, so
            // its field names become the JSON keys.
            PostRequest<String> postRequest = OkGo.<String>post(baseUrl + "/api/device/record/add")
                    .tag(null)
                    .upJson(gson.toJson(addBeanRequest))
                    .headers("Authorization", AppConfig.getToken());
            postRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("addDeviceRecord api request failed", e);
        }
    }

    /**
     * 删除设备历史记录
     */
    public static void deleteDeviceRecord(StringCallback callback, long id) {
        try {
            // The numeric id is appended directly, e.g. 17 gives /api/device/record/delete/17; no
            // range check is made here.
            DeleteRequest<String> deleteRequest = OkGo.<String>delete(baseUrl + "/api/device/record/delete/" + id)
                    .tag(null)
                    .headers("Authorization", AppConfig.getToken());
            deleteRequest.execute(callback);
        } catch (Exception e) {
            LogUtil.e("deleteDeviceRecord api request failed", e);
        }
    }
}
