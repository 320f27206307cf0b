package com.wellatro.ydknight.http;

import android.content.Context;

import com.wellatro.ydknight.base.BaseActivity;
import com.wellatro.ydknight.helper.BusHelper;
import com.wellatro.ydknight.helper.CacheHelper;
import com.wellatro.ydknight.helper.UIHelper;
import com.wellatro.ydknight.model.DefaultRequest;
import com.wellatro.ydknight.model.RequestModelBuilder;
import com.wellatro.ydknight.model.YDModelRequest;
import com.wellatro.ydknight.model.YDModelResult;
import com.wellatro.ydknight.model.req.AccountCashSubmitReq;
import com.wellatro.ydknight.model.req.CashRecordReq;
import com.wellatro.ydknight.model.req.FeedbackReq;
import com.wellatro.ydknight.model.req.GetEvaluateCountReq;
import com.wellatro.ydknight.model.req.GetEvaluateListReq;
import com.wellatro.ydknight.model.req.GetMoneyDetailReq;
import com.wellatro.ydknight.model.req.GetPointDetailReq;
import com.wellatro.ydknight.model.req.InfoNoticePageReq;
import com.wellatro.ydknight.model.req.InformationManagerDetailReq;
import com.wellatro.ydknight.model.req.InformationManagerRes;
import com.wellatro.ydknight.model.req.MobileEditReq;
import com.wellatro.ydknight.model.req.OrderInfoReq;
import com.wellatro.ydknight.model.req.OrderListReq;
import com.wellatro.ydknight.model.req.OrderListSearchReq;
import com.wellatro.ydknight.model.req.OrderOperateReq;
import com.wellatro.ydknight.model.req.OtherVehicleReq;
import com.wellatro.ydknight.model.req.PushActionReq;
import com.wellatro.ydknight.model.req.SmsUpdateMobileCodeReq;
import com.wellatro.ydknight.model.req.SmsVerifyCodeReq;
import com.wellatro.ydknight.model.req.UploadFileReq;
import com.wellatro.ydknight.model.req.UserInfoEditReq;
import com.wellatro.ydknight.model.req.UserLoginReq;
import com.wellatro.ydknight.model.req.UserPositionReq;
import com.wellatro.ydknight.model.req.WeixinBindOneReq;
import com.wellatro.ydknight.model.req.WeixinBindTwoReq;
import com.wellatro.ydknight.utils.ActivityUtils;

import java.io.File;

/**
 * Static entry points for every API call. Each builds its body, wraps it through getRequest and
 * enqueues it, so the method returns at once. The outcome arrives on httpCB, including failures,
 * which HttpCallBack turns into a result with code -1.
 */
public class HttpBus {
    /**
     * httpCB goes to the builder as well as to enqueue. Whatever the builder does with it happens
     * before the call is sent and before any response can arrive.
     */
    private static YDModelRequest getRequest(Object body, HttpCallBack httpCallBack) {
        return RequestModelBuilder.newInstance(body).Builder(httpCallBack);
    }

    /**
     * Clears only the cached login info. Unlike logoutBase, it leaves the push alias and the open
     * screens alone and makes no server call.
     */
    public static void logoutClear(Context context) {
        CacheHelper.setLoginInfo(null);
    }

    /**
     * 骑手登录
     *
     * @param recommendCode  String
     * @param mobile  String
     * @param smsCode  String
     * @param httpCB  HttpCallBack
     */
    public static void userLogin(String recommendCode, String mobile, String smsCode, HttpCallBack httpCB) {
        AppClient.getApiService()
                .userLogin(getRequest(new UserLoginReq(recommendCode, mobile, smsCode), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 登录页获取验证码
     *
     * @param recommendCode 推荐码
     * @param mobile 手机号
     * @param httpCB CallBack
     */
    public static void getLoginVerificationCode(String recommendCode, String mobile, HttpCallBack httpCB) {
        AppClient.getApiService()
                .smsVerifyCode(getRequest(new SmsVerifyCodeReq(recommendCode, mobile), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 发送修改手机号验证码
     *
     * @param mobile 手机号
     * @param httpCB CallBack
     */
    public static void updateMobileCode(String mobile, HttpCallBack httpCB) {
        AppClient.getApiService()
                .smsUpdateMobileCode(getRequest(new SmsUpdateMobileCodeReq(mobile), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 骑手登出
     *
     * @param mActivity mActivity
     */
    public static void logout(final BaseActivity mActivity) {
        // A null activity returns before any request is made, so nothing is logged out, locally or
        // on the server.
        if (mActivity == null) {
            return;
        }
        mActivity.showLoading("注销中...");
        // The server's reply is ignored; the local logout happens in onFinish whatever the status
        // or code, also when the call fails outright.
        HttpCallBack httpCB = new HttpCallBack(mActivity) {
            @Override
            public void onSuc(YDModelResult result) {

            }

            @Override
            public void onFinish() {
                mActivity.dismissLoading();
                logoutBase(mActivity);
            }
        };
        // Calls to user/logout are exempt from the 203001 reLogin in HttpCallBack, so an expired
        // session here leads only to logoutBase.
        AppClient.getApiService()
                .userLogout(getRequest(DefaultRequest.newInstance(), httpCB))
                .enqueue(httpCB);
    }

    /**
     * Local logout with no server call. The push alias and cached login are cleared before the
     * activities are finished, and the login screen is started last with mActivity as its context.
     */
    public static void logoutBase(BaseActivity mActivity) {
        BusHelper.deleteAlias();
        CacheHelper.setLoginInfo(null);
        ActivityUtils.finishAllActivities();
        UIHelper.showLogin(mActivity);
    }

    /**
     * 获取订单状态数
     *
     * @param httpCB HttpCallBack
     */
    public static void orderListCount(HttpCallBack httpCB) {
        // Calls without parameters still send DefaultRequest.newInstance(), so the envelope is
        // built and httpCB passes through the builder like everywhere else.
        AppClient.getApiService()
                .orderListCount(getRequest(DefaultRequest.newInstance(), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 获取订单列表
     *
     * @param id          String
     * @param orderFrom   int
     * @param orderStatus int
     * @param pageNum     int
     * @param httpCB     HttpCallBack
     */
    public static void orderList(String id, int orderFrom, int orderStatus, int pageNum, HttpCallBack httpCB) {
        AppClient.getApiService()
                .orderList(getRequest(new OrderListReq(id, orderFrom, orderStatus, pageNum), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 获取搜索列表
     *
     * @param orderId    orderId, String
     * @param page       int
     * @param httpCB     HttpCallBack
     */
    public static void orderList(String orderId, int page, HttpCallBack httpCB) {
        // Posts to the same order/list endpoint as the overload above. Only the body differs: it
        // carries an order id and page instead of type, page size and status.
        AppClient.getApiService()
                .orderList(getRequest(new OrderListSearchReq(orderId, page), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 获取订单详情
     *
     * @param orderId orderId, String
     * @param httpCB  HttpCallBack
     */
    public static void orderInfo(String orderId, HttpCallBack httpCB) {
        AppClient.getApiService()
                .orderInfo(getRequest(new OrderInfoReq(orderId), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 更新订单状态
     *
     * @param orderId    String
     * @param operate    int
     * @param remark     String
     * @param httpCB     HttpCallBack
     */
    public static void orderOperate(String orderId, int operate, String remark, HttpCallBack httpCB) {
        AppClient.getApiService()
                .orderOperate(getRequest(new OrderOperateReq(orderId, operate, remark), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 获取用户信息
     *
     * @param httpCB HttpCallBack
     */
    public static void getUserInfo(HttpCallBack httpCB) {
        AppClient.getApiService()
                .getUserInfo(getRequest(DefaultRequest.newInstance(), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 编辑用户信息
     *
     * @param type     int
     * @param value        String
     * @param fileId      String
     * @param httpCB     HttpCallBack
     */
    public static void userInfoEdit(int type, String value, String fileId, HttpCallBack httpCB) {
        AppClient.getApiService()
                .userInfoEdit(getRequest(new UserInfoEditReq(type, value, fileId), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 用户更换手机号
     *
     * @param request mobile, String
     * @param httpCB     HttpCallBack
     */
    public static void mobileEdit(MobileEditReq request, HttpCallBack httpCB) {
        AppClient.getApiService()
                .userMobileEdit(getRequest(request, httpCB))
                .enqueue(httpCB);
    }

    /**
     * 获取我的团队信息
     *
     * @param httpCB HttpCallBack
     */
    public static void userTeam(HttpCallBack httpCB) {
        AppClient.getApiService()
                .userTeam(getRequest(DefaultRequest.newInstance(), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 获取用户统计信息
     *
     * @param httpCB     HttpCallBack
     */
    public static void userInfoCount(HttpCallBack httpCB) {
        AppClient.getApiService()
                .userInfoCount(getRequest(DefaultRequest.newInstance(), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 获取提现账户
     *
     * @param httpCB     HttpCallBack
     */
    public static void getAccount(HttpCallBack httpCB) {
        AppClient.getApiService()
                .getAccount(getRequest(DefaultRequest.newInstance(), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 获取钱包明细
     *
     * @param request Request
     * @param httpCB     HttpCallBack
     */
    public static void getMoneyDetail(GetMoneyDetailReq request, HttpCallBack httpCB) {
        AppClient.getApiService()
                .getMoneyDetail(getRequest(request, httpCB))
                .enqueue(httpCB);
    }

    /**
     * 提现记录
     *
     * @param pageNum  int
     * @param httpCB   HttpCallBack
     */
    public static void getCashRecord(int pageNum, HttpCallBack httpCB) {
        AppClient.getApiService()
                .getCashRecord(getRequest(new CashRecordReq(pageNum), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 提现页
     *
     * @param httpCB     HttpCallBack
     */
    public static void cashPage(HttpCallBack httpCB) {
        AppClient.getApiService()
                .accountCashPage(getRequest(DefaultRequest.newInstance(), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 提交提现
     *
     * @param amount   long
     * @param httpCB   HttpCallBack
     */
    public static void cashSubmit(long amount, HttpCallBack httpCB) {
        AppClient.getApiService()
                .accountCashSubmit(getRequest(new AccountCashSubmitReq(amount), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 提交建议反馈
     *
     * @param request FeedbackReq
     * @param httpCB     HttpCallBack
     */
    public static void feedbackSubmit(FeedbackReq request, HttpCallBack httpCB) {
        AppClient.getApiService()
                .feedbackSubmit(getRequest(request, httpCB))
                .enqueue(httpCB);
    }

    /**
     * 验证openId是否绑定过
     *
     * @param code   String
     * @param httpCB httpCB
     */
    public static void weixinBindOne(String code, HttpCallBack httpCB) {
        // First step of WeChat binding, asking whether the openId is already bound. weixinBind
        // below posts the caller-built body to user/weixin/bind.
        AppClient.getApiService()
                .userWeixinBindOne(getRequest(new WeixinBindOneReq(code), httpCB))
                .enqueue(httpCB);
    }

    public static void weixinBind(WeixinBindTwoReq request, HttpCallBack httpCB) {
        AppClient.getApiService()
                .userWeixinBindTwo(getRequest(request, httpCB))
                .enqueue(httpCB);
    }

    /**
     * 上报定位信息
     *
     * @param longitude longitude
     * @param latitude  latitude
     * @param httpCB   httpCB
     */
    public static void userPosition(double longitude, double latitude, HttpCallBack httpCB) {
        // Position reports are exempt from the 203001 check in HttpCallBack, so a 203001 reply to
        // this call never triggers reLogin.
        AppClient.getApiService()
                .userPosition(getRequest(new UserPositionReq(longitude, latitude), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 获取覆盖学校列表
     *
     * @param httpCB     HttpCallBack
     */
    public static void userCoverSchool(HttpCallBack httpCB) {
        AppClient.getApiService()
                .userCoverSchool(getRequest(DefaultRequest.newInstance(), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 获取覆盖食堂列表
     *
     * @param httpCB     HttpCallBack
     */
    public static void userCoverCanteen(HttpCallBack httpCB) {
        AppClient.getApiService()
                .userCoverCanteen(getRequest(DefaultRequest.newInstance(), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 获取积分明细
     *
     * @param page    int
     * @param httpCB   HttpCallBack
     */
    public static void getPointDetail(int page, HttpCallBack httpCB) {
        AppClient.getApiService()
                .getPointDetail(getRequest(new GetPointDetailReq(page), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 评价列表
     *
     * @param type      int
     * @param status    int
     * @param pageNum   int
     * @param httpCB     HttpCallBack
     */
    public static void getEvaluateList(int type, int status, int pageNum, HttpCallBack httpCB) {
        AppClient.getApiService()
                .getEvaluateList(getRequest(new GetEvaluateListReq(type, status, pageNum), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 评价个数
     *
     * @param type     int
     * @param httpCB     HttpCallBack
     */
    public static void getEvaluateCount(int type, HttpCallBack httpCB) {
        AppClient.getApiService()
                .getEvaluateCount(getRequest(new GetEvaluateCountReq(type), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 上传图片
     *
     * @param file   file
     * @param httpCB httpCB
     */
    public static void uploadImgPublic(File file, HttpCallBack httpCB) {
        // The only call not wrapped by getRequest. UploadFileReq supplies the token part and the
        // file part, and no builder ever sees httpCB.
        UploadFileReq request = new UploadFileReq(file);
        AppClient.getApiService().uploadImgPublic(request.accessToken, request.body).enqueue(httpCB);
    }

    /**
     * 工具，系列接口（字典）
     *
     * @param httpCB httpCB
     */
    public static void otherPage(HttpCallBack httpCB) {
        AppClient.getApiService()
                .otherPage(getRequest(DefaultRequest.newInstance(), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 编辑车辆信息
     *
     * @param code   int
     * @param httpCB   httpCB
     */
    public static void otherVehicle(int code, HttpCallBack httpCB) {
        AppClient.getApiService()
                .otherVehicle(getRequest(new OtherVehicleReq(code), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 消息推送开关
     *
     * @param action action
     * @param httpCB   httpCB
     */
    public static void openMessagePush(int action, HttpCallBack httpCB) {
        // The three switch methods send the same PushActionReq with one int action; only the
        // endpoint tells the server which switch is meant.
        AppClient.getApiService()
                .openMessagePush(getRequest(new PushActionReq(action), httpCB))
                .enqueue(httpCB);
    }


    /**
     * 订单语音提醒开关
     *
     * @param action action
     * @param httpCB   httpCB
     */
    public static void orderVoiceRemind(int action, HttpCallBack httpCB) {
        AppClient.getApiService()
                .orderVoiceRemind(getRequest(new PushActionReq(action), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 接单开关
     *
     * @param action action
     * @param httpCB   httpCB
     */
    public static void openReceiveOrder(int action, HttpCallBack httpCB) {
        AppClient.getApiService()
                .openReceiveOrder(getRequest(new PushActionReq(action), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 公告列表
     *
     * @param nameLike  String
     * @param pageNum   int
     * @param httpCB    httpCB
     */
    public static void informationManagerInfoNoticePage(String nameLike, int pageNum, HttpCallBack httpCB) {
        // The notice list and the help list take the same nameLike and pageNum arguments, but are
        // sent in different bodies: InformationManagerDetailReq here, InfoNoticePageReq below.
        AppClient.getApiService()
                .infoNoticePage(getRequest(new InformationManagerDetailReq(nameLike, pageNum), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 帮助中心
     *
     * @param nameLike  String
     * @param pageNum   int
     * @param httpCB    httpCB
     */
    public static void informationManagerInfoHelpList(String nameLike, int pageNum, HttpCallBack httpCB) {
        AppClient.getApiService()
                .infoHelpList(getRequest(new InfoNoticePageReq(nameLike, pageNum), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 关于我们
     *
     * @param httpCB     httpCB
     */
    public static void about(HttpCallBack httpCB) {
        AppClient.getApiService()
                .about(getRequest(DefaultRequest.newInstance(), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 资产介绍
     *
     * @param httpCB     httpCB
     */
    public static void assetsIntroduce(HttpCallBack httpCB) {
        AppClient.getApiService()
                .assetsIntroduce(getRequest(DefaultRequest.newInstance(), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 获取信息详情
     *
     * @param id     String
     * @param httpCB httpCB
     */
    public static void InformationManagerRes(String id, HttpCallBack httpCB) {
        AppClient.getApiService()
                .detail(getRequest(new InformationManagerRes(id), httpCB))
                .enqueue(httpCB);
    }

    /**
     * 积分规则介绍
     *
     * @param httpCB     httpCB
     */
    public static void pointRule(HttpCallBack httpCB) {
        AppClient.getApiService()
                .pointRule(getRequest(DefaultRequest.newInstance(), httpCB))
                .enqueue(httpCB);
    }
}
