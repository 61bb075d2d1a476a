/*
 * Wraps the device, cabinet and battery calls to the backend in one lazily created singleton. Each
 * method posts form parameters plus the token from UserInfo through OkGo, tags the request with
 * the given context, and answers asynchronously through the DataListener. Methods that return data
 * parse the body with Gson into an entity. They report onError(-1, ...) when the response, its
 * body or the parsed object is null. The command methods only check the response and hand back a
 * fixed confirmation text, and the calls share no state besides the singleton itself.
 */
package com.valrerix.lemon.repository;

import android.content.Context;

import com.aries.library.fast.http.base.Convert;
import com.aries.library.fast.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.device.BindStatus;
import com.valrerix.lemon.entity.device.CabinetList;
import com.valrerix.lemon.entity.device.DeviceAuth;
import com.valrerix.lemon.entity.device.DeviceDetail;
import com.valrerix.lemon.entity.device.DeviceStatus;
import com.valrerix.lemon.entity.device.ErrorDevice;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.http.MyDialogCallback;
import com.valrerix.lemon.http.MyStringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/*
 * 类名:设备相关接口
 */
public class DeviceRepository {
    /**
     * volatile, so under double-checked locking a thread that sees a non-null value also sees a
     * fully constructed object.
     */
    private static volatile DeviceRepository singleton = null;

    private DeviceRepository() {
    }

    public static DeviceRepository getInstance() {
        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (singleton == null) {
            synchronized (DeviceRepository.class) {
                if (singleton == null) {
                    singleton = new DeviceRepository();
                }
            }
        }
        return singleton;
    }

    /*
     * 扫描设备获取设备详情
     * @param code 设备机身码
     * */
    public void getDeviceByAgent(Context context, String code, DataListener<DeviceDetail> listener) {
        // Tagging with the context groups this request with others from the same screen, so OkGo
        // can cancel them together by that tag; every method below follows the same pattern.
        OkGo.<String>post("https://admin.charge-service.example/api/pay/agentScan")
                .tag(context)
                .params("cabinet_id", code)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null response, a null body and a body that GsonToBean turns into null
                        // all end in the same onError(-1) call, so the listener cannot tell them
                        // apart.
                        if (response != null && response.body() != null) {
                            DeviceDetail deviceDetail = GsonUtils.GsonToBean(response.body(), DeviceDetail.class);
                            if (deviceDetail != null) {
                                listener.onSuccess(deviceDetail);
                            } else {
                                listener.onError(-1, "数据错误");
                            }
                        } else {
                            listener.onError(-1, "数据错误");
                        }
                    }
                });


    }

    /*
     * 获取设备状态
     * @param code 设备机身码
     * */
    public void getDeviceStatus(Context context, String code, DataListener<DeviceStatus> listener) {
        // Same request shape as getDeviceByAgent, but the response is handled by MyDialogCallback
        // instead of MyStringCallback; both receive the listener.
        OkGo.<String>post("https://admin.charge-service.example/api/pay/deviceStatus")
                .tag(context)
                .params("cabinet_id", code)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            DeviceStatus deviceStatus = GsonUtils.GsonToBean(response.body(), DeviceStatus.class);
                            if (deviceStatus != null) {
                                listener.onSuccess(deviceStatus);
                            } else {
                                listener.onError(-1, "数据错误");
                            }
                        } else {
                            listener.onError(-1, "数据错误");
                        }
                    }
                });
    }

    /*
     * 获取设备授权列表
     * @param code 设备机身码
     * */
    public void getDeviceAuth(Context context, String code, DataListener<DeviceAuth> listener) {
        // The result is one DeviceAuth object parsed from the whole body, not a list.
        OkGo.<String>post("https://admin.charge-service.example/api/cabinet/scanAuthList")
                .tag(context)
                .params("cabinet_id", code)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            DeviceAuth deviceAuth = GsonUtils.GsonToBean(response.body(), DeviceAuth.class);
                            if (deviceAuth != null) {
                                listener.onSuccess(deviceAuth);
                            } else {
                                listener.onError(-1, "数据错误");
                            }
                        } else {
                            listener.onError(-1, "数据错误");
                        }
                    }
                });
    }

    /*
     * 设备绑定到商家
     * @param sid 商家编号
     * @param code 设备编号
     * */
    public void deviceBindToMerchant(Context context, String sid, String code, DataListener<BindStatus> listener) {
        // Sends both the shop id and the cabinet id; the parsed BindStatus is handed back
        // unchanged, and this class never calls deviceBindToMerchantSure itself.
        OkGo.<String>post("https://admin.charge-service.example/api/agent/addCabinetToShop")
                .tag(context)
                .params("sid", sid)
                .params("cabinet_id", code)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            BindStatus result = GsonUtils.GsonToBean(response.body(), BindStatus.class);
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

    /*
     * 设备绑定到商家确认
     * @param sid 商家编号
     * @param code 设备编号
     * */
    public void deviceBindToMerchantSure(Context context, String sid, String code, DataListener<String> listener) {
        OkGo.<String>post("https://admin.charge-service.example/api/agent/sureAddCabinetToShop")
                .tag(context)
                .params("sid", sid)
                .params("cabinet_id", code)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a null response counts as failure; the body is not read, so any
                        // response that reaches onSuccess is reported with the fixed message.
                        if (response != null) {
                            listener.onSuccess("绑定成功");
                        } else {
                            listener.onError(-1, "数据错误");
                        }
                    }


                });
    }

    /*
     * 设备绑定到代理
     * @param code 设备编号
     * */
    public void deviceBindToAgent(Context context, String code, DataListener<String> listener) {
        // Sends only the cabinet id and the token; unlike deviceBindToMerchant, no shop id is
        // posted.
        OkGo.<String>post("https://admin.charge-service.example/api/cabinet/agentToCabinet")
                .tag(context)
                .params("cabinet_id", code)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            listener.onSuccess("绑定成功,请绑定到商家以投入使用");
                        } else {
                            listener.onError(-1, "数据错误");
                        }
                    }


                });
    }


    /*
     * 弹出充电器
     * @param code 设备编号
     * @param batteryId 电池编号
     * @param lockId 仓位号
     * */
    public void popCharger(Context context, String code, String batteryId, String lockId, DataListener<String> listener) {
        // Sends the cabinet, battery and lock ids together; the result text is fixed, and nothing
        // in the body is checked.
        OkGo.<String>post("https://admin.charge-service.example/api/cabinet/popBattery")
                .tag(context)
                .params("cabinet_id", code)
                .params("battery_id", batteryId)
                .params("lockid", lockId)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            listener.onSuccess("设备弹出成功");
                        } else {
                            listener.onError(-1, "数据错误");
                        }
                    }


                });
    }

    /*
     * 设置设备备注
     * @param code 设备编号
     * @param remark 备注
     * */
    public void setRemark(Context context, String remark, String code, DataListener<String> listener) {
        // The declared argument order is remark first, then code, while the parameters are posted
        // with the cabinet id first; callers must pass the values in the declared order.
        OkGo.<String>post("https://admin.charge-service.example/api/cabinet/alterRemark")
                .tag(context)
                .params("cabinet_id", code)
                .params("remark", remark)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            listener.onSuccess("修改成功");
                        } else {
                            listener.onError(-1, "数据错误");
                        }
                    }


                });
    }

    /*
     * 设备异常电池
     * @param batteryId 电池编号
     * */
    public void getAbnormalBattery(Context context, String batteryId, DataListener<ErrorDevice> listener) {
        // Queries by battery id alone, without a cabinet id, and parses the body into an
        // ErrorDevice.
        OkGo.<String>post("https://admin.charge-service.example/api/cabinet/abnormalBattery")
                .tag(context)
                .params("battery_id", batteryId)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            ErrorDevice device = GsonUtils.GsonToBean(response.body(), ErrorDevice.class);
                            if (device != null) {
                                listener.onSuccess(device);
                            } else {
                                listener.onError(-1, "数据错误");
                            }
                        } else {
                            listener.onError(-1, "数据错误");
                        }
                    }


                });
    }

    /*
     * 获取该商家下面的柜子列表
     * @param shopId 商家编号
     * @param code 当前设备编号
     * */
    public void getCabinetList(Context context, int shopId, String code, DataListener<List<CabinetList>> listener) {
        // sid is an int here, while the binding methods take it as a String; both are posted as
        // form values.
        OkGo.<String>post("https://admin.charge-service.example/api/Cabinet/checkCabinetList")
                .tag(context)
                .params("sid", shopId)
                .params("cabinet_id", code)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            // Starts as null so that a parse failure, caught below, falls through
                            // to the same onError path as a missing body.
                            List<CabinetList> cabinetList = null;
                            try {
                                // A TypeToken carries the generic List<CabinetList> type, which a
                                // plain class literal cannot express, so Gson builds CabinetList
                                // elements instead of generic maps.
                                cabinetList = Convert.fromJson(response.body(), new TypeToken<List<CabinetList>>() {
                                }.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // An empty JSON array parses to an empty list, which is still passed
                            // to onSuccess; only null goes to onError.
                            if (cabinetList != null) {
                                listener.onSuccess(cabinetList);
                            } else {
                                listener.onError(-1, "数据错误");
                            }
                        } else {
                            listener.onError(-1, "数据错误");
                        }
                    }
                });
    }
}
