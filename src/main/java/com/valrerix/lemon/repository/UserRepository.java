/*
 * Wraps the app's login, account, wallet, notice, mall and device HTTP endpoints behind one lazily
 * created instance that callers reach through getInstance. Each method builds an OkGo POST to
 * BASE_URL plus a relative endpoint path, tags it with the caller's Context, adds form parameters,
 * and runs it with a MyDialogCallback or MyStringCallback that wraps the caller's DataListener. In
 * the parsing methods, the response body is turned by Gson into an entity or list for
 * listener.onSuccess, and a null response or body, or a null parse result, becomes onError(-1,
 * "数据错误"). getUserInfo and resetPwd also write parsed User fields into UserInfo. Later
 * token-bearing requests then send whatever UserInfo.getToken() returns when they are built.
 */
package com.valrerix.lemon.repository;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.aries.library.fast.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.NoticeInfo;
import com.valrerix.lemon.entity.home.CustomerPhone;
import com.valrerix.lemon.entity.home.RechargeRecord;
import com.valrerix.lemon.entity.merchant.MiniMerchant;
import com.valrerix.lemon.entity.nearby.NearMerchant;
import com.valrerix.lemon.entity.user.AddressList;
import com.valrerix.lemon.entity.user.Cash;
import com.valrerix.lemon.entity.user.ImageData;
import com.valrerix.lemon.entity.user.Login;
import com.valrerix.lemon.entity.user.Notice;
import com.valrerix.lemon.entity.user.OrderInfo;
import com.valrerix.lemon.entity.user.Phone;
import com.valrerix.lemon.entity.user.Register;
import com.valrerix.lemon.entity.user.SignRank;
import com.valrerix.lemon.entity.user.SignType;
import com.valrerix.lemon.entity.user.UploadUserInfo;
import com.valrerix.lemon.entity.user.User;
import com.valrerix.lemon.entity.user.WithdrawList;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.http.MyDialogCallback;
import com.valrerix.lemon.http.MyStringCallback;
import com.valrerix.lemon.request.user.BuyGoodsPayRequest;
import com.valrerix.lemon.request.user.WithdrawHistoryRequest;
import com.valrerix.lemon.util.Base64Util;
import com.valrerix.lemon.util.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserRepository {

    /**
     * Every request URL is this prefix joined to a relative path by plain string concatenation, so
     * paths must have no leading slash or the URL gets a double slash.
     */
    private static final String BASE_URL = "https://api.server.example/";

    /**
     * volatile is what makes the double-checked locking in getInstance correct: without it,
     * another thread could see a non-null reference to an object whose construction is not yet
     * visible.
     */
    private static volatile UserRepository singleton;


    /**
     * Private so that getInstance is the only way to obtain the shared instance.
     */
    private UserRepository() {
    }

    /**
     * Double-checked lazy initialisation: the first null check avoids taking the class lock on
     * every call once the instance exists, and the second check, under the lock, stops two threads
     * that both passed the first check from each creating an instance.
     */
    public static UserRepository getInstance() {
        if (singleton == null) {
            synchronized (UserRepository.class) {
                // Re-checked inside the lock because another thread may have created the instance
                // while this one waited for the monitor.
                if (singleton == null) {
                    singleton = new UserRepository();
                }
            }
        }
        return singleton;
    }

    /**
     * 登录：
     * phone：String 手机号
     * code：String 验证码
     *
     * @param context
     * @param phone
     * @param code
     * @param listener
     */
    public void login(Context context, String phone, String code, DataListener<Login> listener) {
        // Verification-code login: sends phone and code with no token, since the caller is not yet
        // signed in. The parsed Login goes to the listener, and nothing is written to UserInfo
        // here.
        PostRequest request = OkGo.post(BASE_URL + "api/user/Login")
                .tag(context)
                .params("phone", phone)
                .params("code", code);
        // Tagging with the Context lets OkGo cancel every request issued for that Context as a
        // group by tag. The callback receives the listener so the callback class can handle the
        // non-success path; only onSuccess is overridden here.
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                // Both the Response and its body are checked before parsing; either being null is
                // reported as the same -1 error as a body that parses to null.
                if (response != null && response.body() != null) {
                    // GsonToBean is called outside any try/catch here, unlike getSignInStatus and
                    // getCash, so a malformed body is not caught by this method.
                    Login result = GsonUtils.GsonToBean(response.body(), Login.class);
                    if (result != null)
                        listener.onSuccess(result);
                    else
                        listener.onError(-1, "数据错误");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 登录密码
     *
     * @param context
     * @param phone
     * @param pwd
     * @param listener
     */
    public void loginPwd(Context context, String phone, String pwd, DataListener<Login> listener) {
        // Password login mirrors login but posts pwd instead of code to the pwdLogin endpoint. The
        // result parsing and error reporting are identical.
        PostRequest request = OkGo.post(BASE_URL + "api/user/pwdLogin")
                .tag(context)
                .params("pwd", pwd)
                .params("phone", phone);
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    Login result = GsonUtils.GsonToBean(response.body(), Login.class);
                    if (result != null)
                        listener.onSuccess(result);
                    else
                        listener.onError(-1, "数据错误");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 获取验证码：
     * phone：String 手机号
     * type：Int 类型
     *
     * @param context
     * @param phone
     * @param type
     * @param listener
     */
    public void smsCode(Context context, String phone, int type, DataListener<Object> listener) {
        // Requests a verification SMS for the phone. type is passed through as an int so the
        // server can tell which flow the code is for. The same code is later sent as the code
        // parameter by login, register, resetPwd or resetPhone.
        PostRequest request = OkGo.post(BASE_URL + "api/Verify/sendSms")
                .tag(context)
                .params("phone", phone)
                .params("type", type);
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is never read: reaching onSuccess is taken as success, and the listener
                // receives a fixed message string rather than server data.
                listener.onSuccess("获取验证码成功");

            }
        });
    }

    /**
     * 签到
     */
    public void signIn(Context context, DataListener<Object> listener) {
        // Daily sign-in uses only the session token. As with smsCode, success is assumed from the
        // callback firing, and the body is ignored.
        PostRequest request = OkGo.post(BASE_URL + "api/user/signIN")
                .tag(context)
                .params("token", UserInfo.getToken());
        request.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                listener.onSuccess("签到成功");
            }
        });
    }

    /**
     * 获取签到状态
     */
    public void getSignInStatus(Context context, DataListener<SignType> listener) {
        // Queries whether the current user has signed in. The result is parsed into SignType;
        // unlike getUserInfo, it does not update Constant.signed.
        PostRequest request = OkGo.post(BASE_URL + "api/user/signType")
                .tag(context)
                .params("token", UserInfo.getToken());
        request.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    // Starts as null so that a parse exception, swallowed by the empty catch
                    // below, falls through to the same onError branch as a body that parsed to
                    // null.
                    SignType signType = null;
                    try {
                        signType = GsonUtils.GsonToBean(response.body(), SignType.class);
                    } catch (Exception e) {

                    }
                    if (signType != null) {
                        listener.onSuccess(signType);
                    } else {
                        listener.onError(-1, "数据错误");
                    }
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 排行榜
     *
     * @param context
     * @param listener
     */
    public void getSignRank(Context context, String rankPath, DataListener<List<SignRank>> listener) {
        // rankPath is appended straight to BASE_URL as the request path. Callers must pass a
        // relative endpoint path with no leading slash.
        PostRequest request = OkGo.post(BASE_URL + rankPath)
                .tag(context)
                .params("token", UserInfo.getToken());
        // The ranking body is expected to be a bare JSON array of SignRank objects.
        request.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    List<SignRank> signRankList = null;
                    try {
                        // An anonymous TypeToken subclass keeps the full List<SignRank> generic
                        // type at runtime, which a plain List.class could not express because of
                        // type erasure. Without it Gson would build generic maps instead of
                        // SignRank objects.
                        Type type = new TypeToken<List<SignRank>>() {
                        }.getType();
                        Gson gson = new Gson();
                        signRankList = gson.fromJson(response.body(), type);
                    } catch (Exception e) {

                    }
                    // An empty JSON array parses to an empty, non-null list and is passed to
                    // onSuccess. A null body never gets here, and an unparseable one leaves
                    // signRankList null.
                    if (signRankList != null) {
                        listener.onSuccess(signRankList);
                    } else {
                        listener.onError(-1, "数据错误");
                    }
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /***
     * 上传用户图片
     */
    public void uploadUserFile(Context context, String imgPath, DataListener<UploadUserInfo> listener) {
        //本地路径需要转成base64
        String base64 = "";
        // With an empty or null path, no decoding happens and the "file" parameter is sent as an
        // empty string, so the request still goes out.
        if (!TextUtils.isEmpty(imgPath)) {
            // BitmapFactory.decodeFile reads the whole image into memory on the calling thread
            // before the request is built. It yields null when the file is missing or cannot be
            // decoded.
            base64 = Base64Util.bitmapToBase64(BitmapFactory.decodeFile(imgPath));
        }
        // The avatar is sent inline as a Base64 form field together with the cached user name and
        // token, not as a multipart file upload.
        PostRequest request = OkGo.post(BASE_URL + "api/user/uploadAvater")
                .tag(context)
                .params("file", base64)
                .params("username", UserInfo.getName())
                .params("token", UserInfo.getToken());
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    UploadUserInfo uploadUserInfo = null;
                    try {
                        // A TypeToken is used even though UploadUserInfo is not generic, so this
                        // is equivalent to passing UploadUserInfo.class to fromJson.
                        Type type = new TypeToken<UploadUserInfo>() {
                        }.getType();
                        Gson gson = new Gson();
                        uploadUserInfo = gson.fromJson(response.body(), type);
                    } catch (Exception e) {

                    }
                    if (uploadUserInfo != null) {
                        listener.onSuccess(uploadUserInfo);
                    } else {
                        listener.onError(-1, "数据错误");
                    }
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 现金页面
     *
     * @param context
     * @param listener
     */
    public void getCash(Context context, DataListener<Cash> listener) {
        // Fetches the wallet cash summary for the current token. The parse is wrapped in try/catch
        // so that malformed JSON is reported through onError rather than thrown from the callback.
        PostRequest request = OkGo.post(BASE_URL + "api/wallet/cash")
                .tag(context)
                .params("token", UserInfo.getToken());
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    Cash cash = null;
                    try {
                        cash = GsonUtils.GsonToBean(response.body(), Cash.class);
                    } catch (Exception e) {

                    }
                    if (cash != null) {
                        listener.onSuccess(cash);
                    } else {
                        listener.onError(-1, "数据错误");
                    }
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 获取提现流水
     *
     * @param context
     * @param listener
     */
    public void getWithdrawList(Context context, WithdrawHistoryRequest request, DataListener<List<WithdrawList>> listener) {
        // Paged withdrawal history: page, year and month come from the request object unchanged,
        // and the server is expected to filter by them. The local is named postRequest because the
        // parameter already uses the name request.
        PostRequest postRequest = OkGo.post(BASE_URL + "api/wallet/withdraw")
                .tag(context)
                .params("page", request.page)
                .params("year", request.year)
                .params("month", request.month)
                .params("token", UserInfo.getToken());
        postRequest.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                // Same null-guard and swallowed-exception pattern as getSignRank. A JSON array of
                // WithdrawList entries is required, so an object-shaped body leaves the list null
                // and ends in onError.
                if (response != null && response.body() != null) {
                    List<WithdrawList> withdrawLists = null;
                    try {
                        Type type = new TypeToken<List<WithdrawList>>() {
                        }.getType();
                        Gson gson = new Gson();
                        withdrawLists = gson.fromJson(response.body(), type);
                    } catch (Exception e) {

                    }
                    if (withdrawLists != null) {
                        listener.onSuccess(withdrawLists);
                    } else {
                        listener.onError(-1, "数据错误");
                    }
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }


    /**
     * 注册：
     * phone：String 手机号
     * code：String 验证码
     * pwd：String 密码
     * recommender_id：String 推荐人id
     *
     * @param context
     * @param phone
     * @param code
     * @param listener
     */
    public void register(Context context, String phone, String code, String recommender_id, String pwd, DataListener<Login> listener) {
        // Registration posts to the verify/msgLogin endpoint and parses the reply as a Login, the
        // same type that login returns, so a caller can treat a fresh registration like a sign-in.
        // recommender_id is forwarded as given, even when null or empty.
        PostRequest request = OkGo.post(BASE_URL + "api/verify/msgLogin")
                .tag(context)
                .params("phone", phone)
                .params("code", code)
                .params("pwd", pwd)
                .params("recommender_id", recommender_id);
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    Login result = GsonUtils.GsonToBean(response.body(), Login.class);
                    if (result != null)
                        listener.onSuccess(result);
                    else
                        listener.onError(-1, "数据错误");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 判断手机号是否已注册：
     *
     * @param context
     * @param phone
     * @param listener
     */
    public void isRegisters(Context context, String phone, DataListener<Register> listener) {
        // Checks whether a phone number already has an account, before any token exists. Register
        // holds the server's answer.
        PostRequest request = OkGo.post(BASE_URL + "api/user/isRegister")
                .tag(context)
                .params("phone", phone);
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    Register result = GsonUtils.GsonToBean(response.body(), Register.class);
                    if (result != null)
                        listener.onSuccess(result);
                    else
                        listener.onError(-1, "数据错误");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 重置密码：
     * pwd：String 密码
     * code：String 验证码
     * phone：String 手机号
     *
     * @param context
     * @param code
     * @param pwd
     * @param phone
     * @param listener
     */
    public void resetPwd(Context context, String code, String pwd, String phone, DataListener<String> listener) {
        // Resets the password with an SMS code. Parameter order differs from the Java signature
        // (code, pwd, phone), but the form fields are sent by name, so order does not matter.
        PostRequest request = OkGo.post(BASE_URL + "api/user/savePass")
                .tag(context)
                .params("pwd", pwd)
                .params("code", code)
                .params("phone", phone);
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    // The reply is parsed as a full User, and four of its fields overwrite the
                    // cached identity. The listener then gets only the string "成功", not the User.
                    User result = GsonUtils.GsonToBean(response.body(), User.class);
                    if (result != null) {
                        // Only aid, tel, name and token are refreshed here. Other cached fields
                        // such as ID, SID, image and level keep whatever getUserInfo last stored,
                        // and the login flag is not set.
                        UserInfo.setAID(result.aid);
                        UserInfo.setPhone(result.tel);
                        UserInfo.setName(result.name);
                        UserInfo.setToken(result.token);
                        listener.onSuccess("成功");
                    } else {
                        listener.onError(-1, "数据错误");
                    }
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 重置昵称：
     *
     * @param context
     * @param username
     * @param listener
     */
    public void resetName(Context context, String username, DataListener<String> listener) {
        // Changes the nickname. The server's reply content is not examined, and the locally cached
        // name in UserInfo is not updated to match.
        PostRequest request = OkGo.post(BASE_URL + "api/user/updateInfo")
                .tag(context)
                .params("username", username)
                .params("token", UserInfo.getToken());
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                // Only a null Response fails. Any body, including one carrying a server-side error
                // message, is reported as success.
                if (response != null) {
                    listener.onSuccess("成功");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 绑定邀请码：
     *
     * @param context
     * @param code
     * @param listener
     */
    public void setCode(Context context, String code, DataListener<String> listener) {
        // Binds an invitation/agent code to the current account; like resetName, success means
        // only that the callback fired with a non-null Response.
        PostRequest request = OkGo.post(BASE_URL + "api/user/codeSetAgent")
                .tag(context)
                .params("code", code)
                .params("token", UserInfo.getToken());
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    listener.onSuccess("推荐成功");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 获取用户信息：
     */
    public void getUserInfo(Context context, DataListener<User> listener) {
        // Main profile refresh: on success it copies nearly every User field into UserInfo, marks
        // the session as logged in, and sets the global signed flag before notifying the listener.
        // Anything read from UserInfo inside onSuccess therefore already sees the new values.
        PostRequest request = OkGo.post(BASE_URL + "api/user/info")
                .tag(context)
                .params("token", UserInfo.getToken());
        request.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    User result = GsonUtils.GsonToBean(response.body(), User.class);
                    if (result != null) {
                        // These setters run before listener.onSuccess, so code that reacts to the
                        // callback can rely on UserInfo holding the fresh values.
                        UserInfo.setID(result.id);
                        UserInfo.setAID(result.aid);
                        UserInfo.setSID(result.sid);
                        UserInfo.setCode(result.code);
                        UserInfo.setName(result.name);
                        UserInfo.setPhone(result.tel);
                        UserInfo.setToken(result.token);
                        // The login flag is set here, not in login or loginPwd, so a successful
                        // getUserInfo is what marks the cached session as logged in.
                        UserInfo.setLogin(true);
                        UserInfo.setImage(result.img);
                        // The server's city_or_area value is stored as the user's level.
                        UserInfo.setLevel(result.city_or_area);
                        UserInfo.setTime(result.update_time);
                        UserInfo.setCertificate(result.certificate);
                        // Only a sign_type of exactly 1 counts as signed: for example 1 sets
                        // Constant.signed to true, while 0, 2 or a missing field (defaulting to 0
                        // for an int) set it to false.
                        if (result.sign_type == 1) {
                            Constant.signed = true;
                        } else {
                            Constant.signed = false;
                        }
                        listener.onSuccess(result);
                    } else {
                        listener.onError(-1, "数据错误");
                    }
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 获取商户信息：
     */
    public void getNameByPhone(Context context, String phone, DataListener<MiniMerchant> listener) {
        // Looks up a merchant by phone number, sending the phone together with the caller's token.
        // MiniMerchant carries the result. Nothing is cached.
        PostRequest request = OkGo.post(BASE_URL + "api/cabinet/telGetName")
                .tag(context)
                .params("phone", phone)
                .params("token", UserInfo.getToken());
        request.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    MiniMerchant result = GsonUtils.GsonToBean(response.body(), MiniMerchant.class);
                    if (result != null) {
                        listener.onSuccess(result);
                    } else {
                        listener.onError(-1, "数据错误");
                    }
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 更换设备拥有者：
     */
    public void replaceDeviceBinder(Context context, String phone, String cabinetId, DataListener<String> listener) {
        // Transfers a cabinet to the account with the given phone. As with resetName, any non-null
        // Response is treated as success whatever its body says.
        PostRequest request = OkGo.post(BASE_URL + "api/cabinet/setScanCabinet")
                .tag(context)
                .params("phone", phone)
                .params("cabinet_id", cabinetId)
                .params("token", UserInfo.getToken());
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    listener.onSuccess("成功");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 解绑设备：
     */
    public void delDeviceBinder(Context context, String phone, String cabinetId, DataListener<String> listener) {
        // Removes the phone's authorisation on the given cabinet. Parameters and success handling
        // match replaceDeviceBinder; only the endpoint differs.
        PostRequest request = OkGo.post(BASE_URL + "api/cabinet/delAuth")
                .tag(context)
                .params("phone", phone)
                .params("cabinet_id", cabinetId)
                .params("token", UserInfo.getToken());
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    listener.onSuccess("成功");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 附近商户
     */
    public void getNearMerchant(Context context,String lat, String lng, int page, DataListener<NearMerchant> listener) {
        // Latitude and longitude are passed as strings exactly as supplied, and page selects the
        // result page. The reply is one NearMerchant object, not a bare list.
        PostRequest request = OkGo.post(BASE_URL + "api/shop/near")
                .tag(context)
                .params("lat", lat)
                .params("lng", lng)
                .params("page", page)
                .params("token", UserInfo.getToken());
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    NearMerchant result = GsonUtils.GsonToBean(response.body(), NearMerchant.class);
                    if (result != null) {
                        listener.onSuccess(result);
                    } else {
                        listener.onError(-1, "数据错误");
                    }
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }


    /**
     * 修改手机号：
     *
     * @param context
     * @param newPhone
     * @param phone
     * @param code
     * @param listener
     */
    public void resetPhone(Context context, String newPhone, String phone, String code, DataListener<Phone> listener) {
        // Changes the bound phone number: phone is the current number and newphone the
        // replacement, checked with an SMS code. UserInfo's cached phone is not updated here.
        PostRequest request = OkGo.post(BASE_URL + "api/verify/alterTel")
                .tag(context)
                .params("phone", phone)
                .params("newphone", newPhone)
                .params("code", code)
                .params("token", UserInfo.getToken());
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    // No try/catch around this parse, so a malformed body is not converted to
                    // onError inside this method.
                    Phone result = GsonUtils.GsonToBean(response.body(), Phone.class);
                    if (result != null)
                        listener.onSuccess(result);
                    else
                        listener.onError(-1, "数据错误");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }


    /**
     * 获取主页公告:
     *
     * @param context
     * @param type
     * @param page
     * @param listener
     */
    public void getMainNotice(Context context, int type, int page, DataListener<Notice> listener) {
        // Home-page notices, paged by page and filtered by type. No token is sent, so this
        // endpoint works before login.
        PostRequest request = OkGo.post(BASE_URL + "api/notice/index")
                .tag(context)
                .params("type", type)
                .params("page", page);
        request.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    // Logs the full raw body at debug level before parsing.
                    Log.d("TAG_LOG", "getMainNotice==" + response.body());
                    Notice result = GsonUtils.GsonToBean(response.body(), Notice.class);
                    if (result != null)
                        listener.onSuccess(result);
                    else
                        listener.onError(-1, "数据错误");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 获取消息界面的公告:
     *
     * @param context
     * @param type
     * @param listener
     */
    public void getMessageNotice(Context context, int type, DataListener<Notice> listener) {
        // Same endpoint and parsing as getMainNotice, but without a page parameter and using
        // MyDialogCallback instead of MyStringCallback.
        PostRequest request = OkGo.post(BASE_URL + "api/notice/index")
                .tag(context)
                .params("type", type);
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    Log.d("TAG_LOG", "getMainNotice==" + response.body());
                    Notice result = GsonUtils.GsonToBean(response.body(), Notice.class);
                    if (result != null)
                        listener.onSuccess(result);
                    else
                        listener.onError(-1, "数据错误");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 获取通知消息
     *
     * @param context
     */
    public void getNoticeInfo(Context context, DataListener<NoticeInfo> listener) {
        // Posts with no parameters at all, not even a token. The reply is parsed into a single
        // NoticeInfo.
        PostRequest request = OkGo.post(BASE_URL + "api/verify/getMsg")
                .tag(context);
        request.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    NoticeInfo result = GsonUtils.GsonToBean(response.body(), NoticeInfo.class);
                    if (result != null) {
                        listener.onSuccess(result);
                    } else {
                        listener.onError(-1, "数据错误");
                    }
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 获取客服号码:
     *
     * @param context
     * @param type
     * @param listener
     */
    public void getPhone(Context context, int type, DataListener<List<CustomerPhone>> listener) {
        // Customer-service numbers for the given type. The reply must be a JSON array.
        PostRequest request = OkGo.post(BASE_URL + "api/Notice/customerPhone")
                .tag(context)
                .params("type", type);
        request.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    Log.d("TAG_LOG", "getMainNotice==" + response.body());
                    // ArrayList is used as the TypeToken's concrete type, so Gson builds an
                    // ArrayList. It is still returned to the listener as a List.
                    Type type = new TypeToken<ArrayList<CustomerPhone>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // Gson returns null for an empty body, and a body that is not a list of phones
                    // leaves null too; the null check below turns either into onError.
                    List<CustomerPhone> arrays = null;
                    try {
                        arrays = gson.fromJson(response.body(), type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // An empty array yields an empty list and counts as success.
                    if (arrays != null)
                        listener.onSuccess(arrays);
                    else
                        listener.onError(-1, "数据错误");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 获取充值记录
     *
     * @param context
     * @param page
     * @param listener
     */
    public void getRechargeRecord(Context context, int page, DataListener<List<RechargeRecord>> listener) {
        // Paged recharge history for the current user. Parsing and error handling are identical to
        // getPhone: only JsonSyntaxException is caught, and its stack trace is printed.
        PostRequest request = OkGo.post(BASE_URL + "api/Agent/chargeRecord")
                .tag(context)
                .params("page", page)
                .params("token", UserInfo.getToken());
        request.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    Log.d("TAG_LOG", "getMainNotice==" + response.body());
                    Type type = new TypeToken<ArrayList<RechargeRecord>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<RechargeRecord> arrays = null;
                    try {
                        arrays = gson.fromJson(response.body(), type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (arrays != null)
                        listener.onSuccess(arrays);
                    else
                        listener.onError(-1, "数据错误");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }


    /**
     * 商城订单列表
     *
     * @param context
     * @param listener
     */
    public void getShopOrder(Context context, DataListener<List<OrderInfo>> listener) {
        // All mall orders for the current token in one request, with no paging parameter. The body
        // must be a JSON array of OrderInfo.
        PostRequest request = OkGo.post(BASE_URL + "api/Mall/allOrders")
                .tag(context)
                .params("token", UserInfo.getToken());
        request.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    Log.d("TAG_LOG", "getMainNotice==" + response.body());
                    Type type = new TypeToken<ArrayList<OrderInfo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<OrderInfo> arrays = null;
                    try {
                        arrays = gson.fromJson(response.body(), type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (arrays != null)
                        listener.onSuccess(arrays);
                    else
                        listener.onError(-1, "数据错误");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 地址列表
     *
     * @param context
     * @param listener
     */
    public void getAddress(Context context, DataListener<List<AddressList>> listener) {
        // Saved delivery addresses for the current user, parsed with the same array pattern as
        // getShopOrder.
        PostRequest request = OkGo.post(BASE_URL + "api/Mall/getAddrList")
                .tag(context)
                .params("token", UserInfo.getToken());
        request.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    Log.d("TAG_LOG", "getMainNotice==" + response.body());
                    Type type = new TypeToken<ArrayList<AddressList>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<AddressList> arrays = null;
                    try {
                        arrays = gson.fromJson(response.body(), type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (arrays != null)
                        listener.onSuccess(arrays);
                    else
                        listener.onError(-1, "数据错误");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 设置地址
     *
     * @param context
     */
    public void setAddress(Context context, AddressList addressList, DataListener<Object> listener) {
        // The id decides create versus update. For example, id 0 (or any negative) posts to
        // addAddress, while id 15 posts to updateAddress for the record with that id.
        String url = BASE_URL + (addressList.id > 0 ? "api/Mall/updateAddress" : "api/Mall/addAddress");
        // addr_id is sent in both cases, so an add also carries the 0 or negative id. All address
        // fields are copied from the entity as they are.
        PostRequest request = OkGo.post(url)
                .tag(context)
                .params("addr_id", addressList.id)
                .params("consignee", addressList.consignee)
                .params("province", addressList.province)
                .params("city", addressList.city)
                .params("area", addressList.area)
                .params("address", addressList.address)
                .params("tel", addressList.tel)
                .params("default", addressList.isDefault)
                .params("sex", addressList.sex)
                .params("token", UserInfo.getToken());
        // The body is ignored, and the listener always receives "添加地址成功", whether this was an add
        // or an update.
        request.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                listener.onSuccess("添加地址成功");
            }
        });
    }

    /**
     * 购买商品
     *
     * @param context
     * @param request
     * @param listener
     */
    public void requestPay(Context context, BuyGoodsPayRequest request, DataListener<String> listener) {
        // Places a mall order from the fields of BuyGoodsPayRequest: goods id, quantity, amount,
        // pay type and delivery details. No values are checked or computed on the client.
        PostRequest postRequest = OkGo.post(BASE_URL + "api/Mall/buyGoods")
                .tag(context)
                .params("consignee", request.consignee)
                .params("address", request.address)
                .params("tel", request.tel)
                .params("good_id", request.good_id)
                .params("num", request.num)
                .params("pay_type", request.pay_type)
                .params("amount", request.amount)
                .params("remark", request.remark)
                .params("token", UserInfo.getToken());
        postRequest.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body string goes to the listener unparsed and without a null check, so
                // the caller must interpret the payment payload itself.
                listener.onSuccess(response.body());
            }
        });
    }

    /**
     * 请求主页面图片
     *
     * @param context
     * @param listener
     */
    public void requestImage(Context context, DataListener<ImageData> listener) {
        // Fetches the home-screen images with the current token. A null Response or body, or a
        // parse yielding null, is reported as onError.
        PostRequest postRequest = OkGo.post(BASE_URL + "api/Verify/homeImg")
                .tag(context)
                .params("token", UserInfo.getToken());
        postRequest.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    Log.d("TAG_LOG", "requestImage==" + response.body());
                    // Parsed into a single ImageData object, after the raw body has been logged at
                    // debug level above.
                    ImageData result = GsonUtils.GsonToBean(response.body(), ImageData.class);
                    if (result != null)
                        listener.onSuccess(result);
                    else
                        listener.onError(-1, "数据错误");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }
}
