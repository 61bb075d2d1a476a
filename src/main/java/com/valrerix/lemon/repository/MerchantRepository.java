/*
 * Wraps the merchant and cabinet endpoints of the agent backend behind one shared instance. Each
 * method builds an OkGo POST tagged with the caller's context and always sends the current session
 * token. It then hands the reply to a MyStringCallback or MyDialogCallback subclass, which turns
 * the body into a call on the caller's DataListener. List endpoints parse the JSON body, and any
 * missing body or failed parse becomes onError(-1, ...). Write-style endpoints ignore the body and
 * report a fixed message. Only addMerchant signs its parameters through SignUtils, and that call
 * has to come between the two groups of params.put calls.
 */
package com.valrerix.lemon.repository;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.aries.library.fast.http.base.Convert;
import com.aries.library.fast.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.merchant.DeviceAll;
import com.valrerix.lemon.entity.merchant.Merchant;
import com.valrerix.lemon.entity.merchant.MerchantDevice;
import com.valrerix.lemon.entity.merchant.MerchantType;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.http.MyDialogCallback;
import com.valrerix.lemon.http.MyStringCallback;
import com.valrerix.lemon.request.merchant.MerchantApplyRequest;
import com.valrerix.lemon.util.Base64Util;
import com.valrerix.lemon.util.SignUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class MerchantRepository {
    /**
     * Declared volatile so that a thread which sees a non-null value also sees a fully built
     * instance, which the double-checked lock in getInstance relies on.
     */
    private volatile static MerchantRepository singleton = null;

    //不允许再外部生成该类实例
    private MerchantRepository() {
    }

    public static MerchantRepository getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (singleton == null) {
            synchronized (MerchantRepository.class) {
                if (singleton == null) {
                    singleton = new MerchantRepository();
                }
            }
        }
        return singleton;
    }

    /**
     * 商户列表
     */
    public void getMerchantList(Context context, final DataListener<List<Merchant>> listener) {
        // Tagging the request with the context lets OkGo find or cancel every request started for
        // that screen by the same tag.
        PostRequest request = OkGo.<String>post("https://admin.lemon-agent.example/api/agent/shoplist")
                .tag(context)
                .params("token", UserInfo.getToken());
        request.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                // A null response or body goes straight to the error branch, so Convert.fromJson
                // is never handed null.
                if (response != null && response.body() != null) {
                    // The anonymous TypeToken subclass keeps the generic List<Merchant> type at
                    // runtime so that Gson can build the element objects.
                    List<Merchant> modelList = Convert.fromJson(response.body(), new TypeToken<List<Merchant>>() {
                    }.getType());
                    // A body that parses to null, such as the JSON literal null, is reported as
                    // the same data error as a missing body.
                    if (modelList != null) {
                        listener.onSuccess(modelList);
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
     * The title is sent as a filter next to the token, and the reply is parsed as a single
     * DeviceAll object rather than a list.
     */
    public void getMerchantListNew(Context context, String title, final DataListener<DeviceAll> listener) {
        PostRequest request = OkGo.<String>post("https://admin.lemon-agent.example/api/Agent/shopListNew").tag(context)
                .params("title", title)
                .params("token", UserInfo.getToken());
        request.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    DeviceAll deviceAll = null;
                    // A parse exception is only printed. deviceAll then stays null and the
                    // listener gets onError(-1, ...) below instead of the exception reaching the
                    // callback.
                    try {
                        deviceAll = GsonUtils.GsonToBean(response.body(), DeviceAll.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (deviceAll != null) {
                        listener.onSuccess(deviceAll);
                    } else {
                        listener.onError(-1, "数据错误");
                    }
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    public void delMerchant(Context context, int sid, final DataListener<String> listener) {
        PostRequest request = OkGo.<String>post("https://admin.lemon-agent.example/api/agent/delShop")
                .tag(context)
                .params("sid", sid)
                .params("token", UserInfo.getToken());
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is not parsed, so any non-null reply is reported to the listener as a
                // successful delete.
                if (response != null && response.body() != null) {
                    listener.onSuccess("删除成功");
                } else {
                    listener.onError(-1, "数据错误");
                }
            }
        });
    }

    /**
     * Both the shop id and the cabinet id are sent as strings. Parsing follows the same null
     * checks as getMerchantList.
     */
    public void getMerchantDeviceList(Context context, String sid, String cabinetId, final DataListener<List<MerchantDevice>> listener) {
        PostRequest request = OkGo.<String>post("https://admin.lemon-agent.example/api/cabinet/shopCabinetList")
                .tag(context)
                .params("sid", sid)
                .params("cabinet_id", cabinetId)
                .params("token", UserInfo.getToken());
        request.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    List<MerchantDevice> modelList = Convert.fromJson(response.body(), new TypeToken<List<MerchantDevice>>() {
                    }.getType());
                    if (modelList != null) {
                        listener.onSuccess(modelList);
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
     * 添加商户
     *
     * @param context c
     * @param title   m名称
     * @param addr    地址
     * @param phone   电话
     * @param img     图片
     * @param lng     经度
     * @param lat     纬度
     * @param lbsName 当前位置
     * @param lbsAddr 详细位置
     * @param listener
     */
    public void addMerchant(Context context, String title, String province, String city, String area, String addr, String phone, String img,
                            double lng, double lat, String lbsName, String lbsAddr, int sid, int shopType,
                            final DataListener<String> listener) {
        String url = "https://admin.lemon-agent.example/api/agent/addShop";
        // A sid of 0 means a new shop. Any other value edits that shop, for example sid 42 posts
        // to editShop with sid=42 in the parameters.
        if (sid != 0) {
            url = "https://admin.lemon-agent.example/api/agent/editShop";
        }
        PostRequest request =
                OkGo.<String>post(url)
                        .tag(context);
        // The parameters are written straight into the request's own HttpParams, so whatever
        // SignUtils adds (time, app-type, did, sign) is sent with the request.
        HttpParams params = request.getParams();
        params.put("title",title);
        params.put("province",province);
        params.put("city",city);
        params.put("area",area);
        params.put("phone",phone);
        params.put("token", UserInfo.getToken());
        // The signature covers only the parameters already present: title, province, city, area,
        // phone and token, plus the fields sign adds. The parameters put after this line are sent
        // but are not part of the signed string. Moving a put across this line changes what the
        // server checks.
        SignUtils.sign(params,request.getUrl(),MyStringCallback.deltaBetweenServerAndClientTime);
        params.put("addr",addr);
        params.put("sid",sid);
        params.put("shop_type",shopType);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("lbs_name",lbsName);
        params.put("lbs_addr",lbsAddr);
        // An empty or null path sends an empty file field. Otherwise the image at that path is
        // decoded and sent Base64-encoded in the form.
        params.put("file", TextUtils.isEmpty(img) ? "" : Base64Util.bitmapToBase64(BitmapFactory.decodeFile(img)));
        request.execute(new MyDialogCallback(listener, false) {
            @Override
            public void onSuccess(Response<String> response) {
                // sid is an effectively final parameter captured by the callback, so the message
                // reflects whether this was an add or an edit.
                if (sid == 0) {
                    listener.onSuccess("添加成功");
                } else {
                    listener.onSuccess("编辑成功");
                }
            }
        });
    }

    public void relieveCabinet(Context context, String cabinetId, final DataListener<Object> listener) {
        PostRequest request = OkGo.<String>post("https://admin.lemon-agent.example/api/Cabinet/relieveCabinet")
                .tag(context)
                .params("cabinet_id", cabinetId)
                .params("token", UserInfo.getToken());
        request.execute(new MyDialogCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is ignored, and the listener always gets the fixed success text once
                // the callback reports success.
                listener.onSuccess("成功");
            }
        });
    }

    /**
     * Follows the same parse and error path as getMerchantList, but yields the list of shop types.
     */
    public void getMerchantType(Context context, DataListener<List<MerchantType>> listener) {
        PostRequest request = OkGo.<String>post("https://admin.lemon-agent.example/api/Agent/shopType")
                .tag(context)
                .params("token", UserInfo.getToken());
        request.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    List<MerchantType> typeList = Convert.fromJson(response.body(), new TypeToken<List<MerchantType>>() {
                    }.getType());
                    if (typeList != null) {
                        listener.onSuccess(typeList);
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
     * Copies each field of the apply request into a form parameter of the same wire name. The
     * reply body is not read.
     */
    public void merchantApply(Context context, MerchantApplyRequest request, DataListener<Object> listener) {
        PostRequest postRequest = OkGo.<String>post("https://admin.lemon-agent.example/api/Agent/shopApply")
                .tag(context)
                .params("phone", request.phone)
                .params("name", request.name)
                .params("title", request.title)
                .params("shop_type", request.shop_type)
                .params("device_num", request.device_num)
                .params("province", request.province)
                .params("city", request.city)
                .params("area", request.area)
                .params("addr", request.addr)
                .params("token", UserInfo.getToken());
        postRequest.execute(new MyStringCallback(listener) {
            @Override
            public void onSuccess(Response<String> response) {
                listener.onSuccess("成功");
            }
        });
    }
}
