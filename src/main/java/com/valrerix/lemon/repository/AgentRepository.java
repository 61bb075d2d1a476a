/*
 * Wraps the backend calls this app makes for agents behind one shared, lazily created instance.
 * These cover cabinet prices, shop rates and addresses, earnings reports, bank cards, withdrawals,
 * agent applications, teams, the mall cart and orders. Every method builds an OkGo POST to a fixed
 * base URL plus an endpoint, tags it with the caller's Context, and adds the caller's fields and
 * the current token from UserInfo. It returns at once, and the result arrives later through the
 * given DataListener. Read calls turn the response body into an entity with Gson, or into a list
 * through a TypeToken, and report a missing or unparseable body as error -1. Most write calls
 * ignore the body and report a fixed success text. Each callback overrides only onSuccess, so
 * every other outcome is left to MyDialogCallback or MyStringCallback, both built around the same
 * listener.
 */
package com.valrerix.lemon.repository;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.aries.library.fast.http.base.Convert;
import com.aries.library.fast.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.agent.MyRecomender;
import com.valrerix.lemon.entity.agent.MyTeam;
import com.valrerix.lemon.entity.agent.OtherTeam;
import com.valrerix.lemon.entity.earning.Card;
import com.valrerix.lemon.entity.earning.CardBank;
import com.valrerix.lemon.entity.earning.Cash;
import com.valrerix.lemon.entity.earning.MyEarning;
import com.valrerix.lemon.entity.earning.MyEarningNew;
import com.valrerix.lemon.entity.earning.ProfitDetail;
import com.valrerix.lemon.entity.earning.ProfitDetailDay;
import com.valrerix.lemon.entity.earning.RecommendEarningNew;
import com.valrerix.lemon.entity.earning.RecommendTeamEarning;
import com.valrerix.lemon.entity.earning.ShopProfit;
import com.valrerix.lemon.entity.merchant.Rate;
import com.valrerix.lemon.entity.shop.MallItem;
import com.valrerix.lemon.entity.shop.OrderDetail;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.http.MyDialogCallback;
import com.valrerix.lemon.http.MyStringCallback;
import com.valrerix.lemon.request.agent.AgentApplyRequest;
import com.valrerix.lemon.request.agent.ProfitDetailRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 最基础的数据仓库
 */
public class AgentRepository {

    // 防止暴力创建对象
    private AgentRepository() {
    }

    /**
     * Marked volatile so that a thread reading this field outside the lock sees either null or a
     * fully constructed instance, never a half-built one. Double-checked locking needs that
     * guarantee.
     */
    private volatile static AgentRepository singleton;

    /**
     * Double-checked lazy initialisation. The first check skips locking once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * an instance. The repository keeps no per-call state, so one instance serves every caller.
     */
    public static AgentRepository getInstance() {
        if (singleton == null) {
            synchronized (AgentRepository.class) {
                // Re-checked under the class lock. Another thread may have created the instance
                // after this thread's first check but before it got the lock.
                if (singleton == null) {
                    singleton = new AgentRepository();
                }
            }
        }
        return singleton;
    }

    /**
     * Sends the new price for one cabinet. The listener gets the fixed success text for any
     * non-null response, and the body is not read, so any check on the server's own result is left
     * to MyDialogCallback.
     */
    public void changeDevicePrice(Context mContext, String cabinetId, String price, final DataListener<String> listener) {
        // Tagging with the Context groups this request under that object, so OkGo can cancel it
        // together with the other requests carrying the same tag. The token is read from UserInfo
        // when the call is made, not when the repository is created.
        OkGo.<String>post("https://panel.backend.example/api/pay/agentSetPrice")
                .tag(mContext)
                .params("cabinet_id", cabinetId)
                .params("price", price)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a null response counts as an error here, and the body's content
                        // plays no part in the outcome.
                        if (null != response) {
                            listener.onSuccess("修改成功");
                        } else {
                            listener.onError(-1, "数据错误");
                        }
                    }
                });
    }

    /**
     * Fetches one shop's rate, keyed by sid, and parses the body straight into Rate.
     */
    public void getMerchantRate(Context mContext, String sid, final DataListener<Rate> listener) {
        OkGo.<String>post("https://panel.backend.example/api/agent/getShopRate")
                .tag(mContext)
                .params("sid", sid)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Guards against both a null response and a null body before parsing, and
                        // gives both cases the same error code, -1, so the listener cannot tell
                        // them apart.
                        if (null != response && null != response.body()) {
                            // A null result from GsonToBean falls through to the error branch
                            // below, so the listener never receives a null Rate.
                            Rate mRate = GsonUtils.GsonToBean(response.body(), Rate.class);
                            if (mRate != null) {
                                listener.onSuccess(mRate);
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
     * Sets the rate for shop sid. It mirrors changeDevicePrice: any non-null response is reported
     * as success without reading the body.
     */
    public void changeMerchantRate(Context mContext, String sid, String rate, final DataListener<String> listener) {
        OkGo.<String>post("https://panel.backend.example/api/agent/setShopRate")
                .tag(mContext)
                .params("sid", sid)
                .params("rate", rate)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response) {
                            listener.onSuccess("修改成功");
                        } else {
                            listener.onError(-1, "数据错误");
                        }
                    }
                });
    }

    /**
     * Saves a map location for shop sid. The longitude, latitude and place name and address are
     * sent as separate form fields, and success is reported for any non-null response.
     */
    public void addAddress(Context mContext, String sid, String lng, String lat, String lbsName, String lbsAddr, final DataListener<String> listener) {
        OkGo.<String>post("https://panel.backend.example/api/agent/alterAddr")
                .tag(mContext)
                .params("sid", sid)
                .params("lng", lng)
                .params("lat", lat)
                .params("lbs_name", lbsName)
                .params("lbs_addr", lbsAddr)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response) {
                            listener.onSuccess("添加成功");
                        } else {
                            listener.onError(-1, "数据错误");
                        }
                    }
                });
    }

    /**
     * Loads the agent's own earnings into MyEarning. getAgentProfitNew calls the same endpoint but
     * parses into MyEarningNew and uses MyDialogCallback instead of MyStringCallback, so callers
     * pick the model and callback style they need.
     */
    public void getAgentProfit(Context mContext, final DataListener<MyEarning> listener) {
        OkGo.<String>post("https://panel.backend.example/api/wallet/myprofit")
                .tag(mContext)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response && null != response.body()) {
                            MyEarning mMyEarning = GsonUtils.GsonToBean(response.body(), MyEarning.class);
                            if (mMyEarning != null) {
                                listener.onSuccess(mMyEarning);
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
     * Same endpoint as getAgentProfit, but the body is read into MyEarningNew. The null checks and
     * error reporting match the other single-object readers.
     */
    public void getAgentProfitNew(Context mContext, final DataListener<MyEarningNew> listener) {
        OkGo.<String>post("https://panel.backend.example/api/wallet/myprofit")
                .tag(mContext)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response && null != response.body()) {
                            MyEarningNew men = GsonUtils.GsonToBean(response.body(), MyEarningNew.class);
                            if (men != null) {
                                listener.onSuccess(men);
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
     * Loads shop earnings into ShopProfit. The endpoint path keeps the capitalised segment exactly
     * as the server expects it.
     */
    public void getShopProfit(Context mContext, final DataListener<ShopProfit> listener) {
        OkGo.<String>post("https://panel.backend.example/api/Wallet/shopProfit")
                .tag(mContext)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response && null != response.body()) {
                            ShopProfit shopProfit = GsonUtils.GsonToBean(response.body(), ShopProfit.class);
                            if (shopProfit != null) {
                                listener.onSuccess(shopProfit);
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
     * The caller supplies the endpoint as path, which is appended directly to a base that already
     * ends in a slash. For example, "api/x" becomes base + "api/x", while "/api/x" would produce a
     * double slash. Only the token is sent, and the body is parsed into RecommendEarningNew.
     */
    public void getRecommendProfit(Context mContext, String path, final DataListener<RecommendEarningNew> listener) {
        OkGo.<String>post("https://panel.backend.example/" + path)
                .tag(mContext)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response && null != response.body()) {
                            RecommendEarningNew ren = GsonUtils.GsonToBean(response.body(), RecommendEarningNew.class);
                            if (ren != null) {
                                listener.onSuccess(ren);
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
     * Like getRecommendProfit, but for the team of the member given by uid. The long uid is sent
     * as a form field next to the token, and the body is parsed into RecommendTeamEarning.
     */
    public void getRecommendTeamProfit(Context mContext, String path, long uid, final DataListener<RecommendTeamEarning> listener) {
        OkGo.<String>post("https://panel.backend.example/" + path)
                .tag(mContext)
                .params("uid", uid)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response && null != response.body()) {
                            RecommendTeamEarning re = GsonUtils.GsonToBean(response.body(), RecommendTeamEarning.class);
                            if (re != null) {
                                listener.onSuccess(re);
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
     * Sends uid, year, month, type and sid from the request object, plus the token, to a
     * caller-chosen path, and parses one ProfitDetail. The request object must not be null,
     * because its fields are read while the request is being built, before anything is sent.
     */
    public void getProfitDetail(Context mContext, String path, ProfitDetailRequest request, final DataListener<ProfitDetail> listener) {
        OkGo.<String>post("https://panel.backend.example/" + path)
                .tag(mContext)
                .params("uid", request.uid)
                .params("year", request.year)
                .params("month", request.month)
                .params("type", request.type)
                .params("sid", request.sid)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response && null != response.body()) {
                            ProfitDetail mProfitDetail = GsonUtils.GsonToBean(response.body(), ProfitDetail.class);
                            if (mProfitDetail != null) {
                                listener.onSuccess(mProfitDetail);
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
     * Day-level version of getProfitDetail. It sends the same fields plus day and expects a JSON
     * array, which becomes a list of ProfitDetailDay.
     */
    public void getProfitDetailDay(Context mContext, String path, ProfitDetailRequest request, final DataListener<List<ProfitDetailDay>> listener) {
        OkGo.<String>post("https://panel.backend.example/" + path)
                .tag(mContext)
                .params("uid", request.uid)
                .params("sid", request.sid)
                .params("year", request.year)
                .params("month", request.month)
                .params("day", request.day)
                .params("type", request.type)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response && null != response.body()) {
                            // Starts as null so that a parse failure caught below ends in the
                            // error branch rather than leaving a half-built list.
                            List<ProfitDetailDay> mProfitDetailDay = null;
                            try {
                                // The anonymous TypeToken subclass keeps the full
                                // List<ProfitDetailDay> type, which type erasure would otherwise
                                // lose. Without it Gson could not know the element class and would
                                // not produce ProfitDetailDay objects.
                                Type type = new TypeToken<List<ProfitDetailDay>>() {
                                }.getType();
                                // Any exception from parsing is caught and only printed, so bad
                                // JSON reaches the listener as error -1 instead of breaking the
                                // callback.
                                mProfitDetailDay = Convert.fromJson(response.body(), type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (mProfitDetailDay != null) {
                                listener.onSuccess(mProfitDetailDay);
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
     * Looks up bank details for a card number, sent as cardID, and parses them into CardBank.
     * Callers can use this to fill bank fields before calling addBankCard.
     */
    public void getCardBank(Context mContext, String cardId, final DataListener<CardBank> listener) {
        OkGo.<String>post("https://panel.backend.example/api/mybank/cardGetBank")
                .tag(mContext)
                .params("cardID", cardId)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response && null != response.body()) {
                            CardBank mCardBank = GsonUtils.GsonToBean(response.body(), CardBank.class);
                            if (mCardBank != null) {
                                listener.onSuccess(mCardBank);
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
     * Registers a bank card with holder name, phone, bank, bank type and bank address. The server
     * field names are lower-case forms of the parameters, such as bankaddr and banktype. Any
     * non-null response is reported as success.
     */
    public void addBankCard(Context mContext, String cardId, String name, String tel, String bank, String bankType, String bankAddr, final DataListener<String> listener) {
        OkGo.<String>post("https://panel.backend.example/api/mybank/addCard")
                .tag(mContext)
                .params("cardID", cardId)
                .params("name", name)
                .params("tel", tel)
                .params("bank", bank)
                .params("bankaddr", bankAddr)
                .params("banktype", bankType)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response) {
                            listener.onSuccess("添加成功");
                        } else {
                            listener.onError(-1, "数据错误");
                        }
                    }
                });
    }

    /**
     * Removes the card with the given id. As with the other writes, only a null response produces
     * an error.
     */
    public void delBankCard(Context mContext, String id, final DataListener<String> listener) {
        OkGo.<String>post("https://panel.backend.example/api/mybank/delCard")
                .tag(mContext)
                .params("id", id)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response) {
                            listener.onSuccess("解除成功");
                        } else {
                            listener.onError(-1, "数据错误");
                        }
                    }
                });
    }

    /**
     * Fetches the user's cards as a JSON array, turned into a list of Card through a TypeToken for
     * the same erasure reason as in getProfitDetailDay.
     */
    public void getBankCardList(Context mContext, final DataListener<List<Card>> listener) {
        OkGo.<String>post("https://panel.backend.example/api/mybank/list")
                .tag(mContext)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response && null != response.body()) {
                            List<Card> mCard = null;
                            // Unlike the other list readers, this parse is not wrapped in
                            // try/catch, so an exception from Convert.fromJson is not turned into
                            // error -1 here.
                            Type type = new TypeToken<List<Card>>() {
                            }.getType();
                            mCard = Convert.fromJson(response.body(), type);
                            if (mCard != null) {
                                listener.onSuccess(mCard);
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
     * Submits a withdrawal of cash to the endpoint chosen from cid and openid. Every field is sent
     * whichever endpoint is chosen, together with the phone number and token from UserInfo. The
     * parsed Cash reaches the listener.
     */
    public void withdrawApply(Context mContext, String cid, String openid, String payeeAccount, String payeeRealName, String code, String cash, final DataListener<Cash> listener) {
        String api;
        // Chooses the endpoint. If cid is "0" and openid is non-empty, it uses wx_tocash. If cid
        // is "0" and openid is null or empty, it uses ali_tocash. Any other cid, including null
        // (which TextUtils.equals treats as not equal to "0"), uses tocash. For example, cid "0"
        // with openid "" gives ali_tocash, and cid "12" gives tocash whatever openid is.
        if (TextUtils.equals("0", cid)) {
            if (!TextUtils.isEmpty(openid)) {
                api = "api/wallet/wx_tocash";
            } else {
                api = "api/wallet/ali_tocash";
            }
        } else {
            api = "api/wallet/tocash";
        }
        // Logs the chosen endpoint and cid under the tag TAG_LOG before the request is sent.
        Log.d("TAG_LOG", "api==" + api);
        Log.d("TAG_LOG", "cid==" + cid);
        OkGo.<String>post("https://panel.backend.example/" + api)
                .tag(mContext)
                .params("cid", cid)
                .params("openid", openid)
                .params("payee_account", payeeAccount)
                .params("payee_real_name", payeeRealName)
                .params("cash", cash)
                .params("code", code)
                .params("phone", UserInfo.getPhone())
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response && null != response.body()) {
                            // This local variable named cash hides the String parameter cash
                            // inside onSuccess. From here on, cash means the parsed result, not
                            // the amount that was sent.
                            Cash cash = null;
                            try {
                                cash = GsonUtils.GsonToBean(response.body(), Cash.class);
                            } catch (Exception e) {
                                e.printStackTrace();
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
     * Sends an agent application built from the fields of the request object. The listener always
     * receives the success string from the app's resources, without any null or body check.
     */
    public void agentApply(Context mContext, AgentApplyRequest request, final DataListener<Object> listener) {
        OkGo.<String>post("https://panel.backend.example/api/Agent/applyAgent")
                .tag(mContext)
                .params("phone", request.phone)
                .params("name", request.name)
                .params("qq", request.qq)
                .params("company_name", request.company_name)
                .params("device_num", request.device_num)
                .params("province", request.province)
                .params("city", request.city)
                .params("area", request.area)
                .params("addr", request.addr)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Reads the message through the captured Context. If the callback runs
                        // after that Context's resources are gone, this line fails instead of
                        // reporting success.
                        listener.onSuccess(mContext.getResources().getString(R.string.toast_request_success));
                    }
                });
    }

    /**
     * Loads the caller's own team into MyTeam, using the same null-check and parse pattern as the
     * other single-object readers.
     */
    public void myTeam(Context mContext, final DataListener<MyTeam> listener) {
        OkGo.<String>post("https://panel.backend.example/api/Agent/teamAgent")
                .tag(mContext)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response && null != response.body()) {
                            MyTeam bean = GsonUtils.GsonToBean(response.body(), MyTeam.class);
                            if (bean != null) {
                                listener.onSuccess(bean);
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
     * Loads the caller's recommender into MyRecomender. A null body or a null parse result gives
     * error -1.
     */
    public void myRecomender(Context mContext, final DataListener<MyRecomender> listener) {
        OkGo.<String>post("https://panel.backend.example/api/Agent/myRecommender")
                .tag(mContext)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response && null != response.body()) {
                            MyRecomender bean = GsonUtils.GsonToBean(response.body(), MyRecomender.class);
                            if (bean != null) {
                                listener.onSuccess(bean);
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
     * Loads the team of another member, identified by the int uid, as a list of OtherTeam. Parse
     * exceptions are caught and reported as error -1.
     */
    public void otherTeam(Context mContext, int uid, final DataListener<List<OtherTeam>> listener) {
        OkGo.<String>post("https://panel.backend.example/api/Agent/otherTeam")
                .tag(mContext)
                .params("uid", uid)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response && null != response.body()) {
                            List<OtherTeam> otherTeamList = null;
                            try {
                                Type type = new TypeToken<List<OtherTeam>>() {
                                }.getType();
                                otherTeamList = Convert.fromJson(response.body(), type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (otherTeamList != null) {
                                listener.onSuccess(otherTeamList);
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
     * Loads one page of mall items filtered by name. The page number is passed through unchanged,
     * so the caller controls paging and its starting index.
     */
    public void getMallList(Context mContext, String name, int page, final DataListener<List<MallItem>> listener) {
        OkGo.<String>post("https://panel.backend.example/api/Mall/list")
                .tag(mContext)
                .params("page", page)
                .params("name", name)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response && null != response.body()) {
                            List<MallItem> mallItemList = null;
                            try {
                                Type type = new TypeToken<List<MallItem>>() {
                                }.getType();
                                mallItemList = Convert.fromJson(response.body(), type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (mallItemList != null) {
                                listener.onSuccess(mallItemList);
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
     * Loads the cart as a list of MallItem, the same element type as the mall list, so both can
     * share display code.
     */
    public void getCartList(Context mContext, final DataListener<List<MallItem>> listener) {
        OkGo.<String>post("https://panel.backend.example/api/Mall/getCart")
                .tag(mContext)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response && null != response.body()) {
                            List<MallItem> mallItemList = null;
                            try {
                                Type type = new TypeToken<List<MallItem>>() {
                                }.getType();
                                mallItemList = Convert.fromJson(response.body(), type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (mallItemList != null) {
                                listener.onSuccess(mallItemList);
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
     * Adds one unit of goodId to the cart. The listener always gets the fixed success text,
     * because neither the response nor its body is checked.
     */
    public void addToCart(Context mContext, int goodId, final DataListener<Object> listener) {
        OkGo.<String>post("https://panel.backend.example/api/Mall/addToCart")
                .tag(mContext)
                .params("good_id", goodId)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.onSuccess("添加成功");
                    }
                });
    }

    /**
     * Counterpart of addToCart for the reduceToCart endpoint. It reports the same fixed text that
     * addToCart uses, without looking at the response.
     */
    public void reduceToCart(Context mContext, int goodId, final DataListener<Object> listener) {
        OkGo.<String>post("https://panel.backend.example/api/Mall/reduceToCart")
                .tag(mContext)
                .params("good_id", goodId)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.onSuccess("添加成功");
                    }
                });
    }

    /**
     * Empties the cart with only the token. The listener receives the same fixed text as the other
     * cart writes, whatever the body holds.
     */
    public void clearCart(Context mContext, final DataListener<Object> listener) {
        OkGo.<String>post("https://panel.backend.example/api/Mall/clearToCart")
                .tag(mContext)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.onSuccess("添加成功");
                    }
                });
    }

    /**
     * Loads one order by id into OrderDetail. A null response, null body or null parse result all
     * give error -1.
     */
    public void getOrderDetail(Context mContext, int id, final DataListener<OrderDetail> listener) {
        OkGo.<String>post("https://panel.backend.example/api/Mall/ordersDetail")
                .tag(mContext)
                .params("id", id)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response && null != response.body()) {
                            OrderDetail mo = GsonUtils.GsonToBean(response.body(), OrderDetail.class);
                            if (mo != null) {
                                listener.onSuccess(mo);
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
