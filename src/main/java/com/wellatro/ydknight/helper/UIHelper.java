/*
 * Opens the app's screens by building an explicit Intent for a target Activity class and starting
 * it through the caller's Context. Most methods pass no data. A few attach extras: an optional
 * Bundle for the main screen, an order id, a satisfaction score, and a URL with an action code for
 * the web screen. One method hands off to WeChat to open a mini program instead of an Activity.
 * All methods are static and independent, so no call order is needed, but three of them store
 * their Intent in a shared static field before starting it.
 */
package com.wellatro.ydknight.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellatro.ydknight.ui.MainActivity;
import com.wellatro.ydknight.ui.manage.AnnouncementActivity;
import com.wellatro.ydknight.ui.my.ApplyBindWechatActivity;
import com.wellatro.ydknight.ui.my.ApplyCashActivity;
import com.wellatro.ydknight.ui.my.CapitalBreakdownActivity;
import com.wellatro.ydknight.ui.my.CreditScoreInfoActivity;
import com.wellatro.ydknight.ui.my.DocumentActivity;
import com.wellatro.ydknight.ui.my.FundDetailsActivity;
import com.wellatro.ydknight.ui.my.MyPurseActivity;
import com.wellatro.ydknight.ui.my.MyTeamActivity;
import com.wellatro.ydknight.ui.my.ResponsibleAreaActivity;
import com.wellatro.ydknight.ui.my.ResponsibleSellerActivity;
import com.wellatro.ydknight.ui.my.SatisfactionEvaluationActivity;
import com.wellatro.ydknight.ui.my.UserCenterActivity;
import com.wellatro.ydknight.ui.my.UserInfoActivity;
import com.wellatro.ydknight.ui.order.OrderInfoActivity;
import com.wellatro.ydknight.ui.order.SearchOrderActivity;
import com.wellatro.ydknight.ui.setting.SettingActivity;
import com.wellatro.ydknight.ui.setting.UpdateMobileActivity;
import com.wellatro.ydknight.ui.tool.FeedbackActivity;
import com.wellatro.ydknight.ui.tool.HelpCenterActivity;
import com.wellatro.ydknight.ui.tool.LoginActivity;
import com.wellatro.ydknight.ui.tool.WebActivity;
import com.wellatro.ydknight.utils.AppUtils;
import com.wellatro.ydknight.utils.ToastUtils;

/**
 * Holds no per-instance state, so callers use the static methods directly and never construct it.
 */
public class UIHelper {
    /**
     * Reassigned by showMain(Context, Bundle), showOrderInfo and showSatisfactionEvaluation, so
     * after any call it holds the Intent from whichever of those three ran last. The other methods
     * build their Intent inline or in a local variable and leave this field unchanged.
     */
    public static Intent intent;

    /**
     * 显示主页
     *
     * @param context
     */
    public static void showMain(Context context) {
        // No flags are set here, unlike the Bundle overload. Whether a second MainActivity is
        // stacked on an existing one depends only on the activity's declared launch mode.
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * 显示主页
     *
     * @param context
     */
    public static void showMain(Context context, Bundle bundle) {
        // A null bundle still launches the screen with the same flags, just without extras.
        intent = new Intent(context, MainActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        //Intent.FLAG_ACTIVITY_CLEAR_TOP：如果要启动的activity已经运行，就把前面所有的activity都干掉
        //Intent.FLAG_ACTIVITY_SINGLE_TOP：如果要启动的activity已经在栈顶，就直接把onNewIntent方法回调
        //当Intent.FLAG_ACTIVITY_CLEAR_TOP和Intent.FLAG_ACTIVITY_SINGLE_TOP同时使用时，就不会有重复主页的bug
        //Intent.FLAG_ACTIVITY_NEW_TASK：允许从非Activity的context启动
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 登录界面
     *
     * @param context
     */
    public static void showLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 意见反馈
     *
     * @param context
     */
    public static void showFeedBack(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    /**
     * 帮助中心
     *
     * @param context
     */
    public static void showHelpCenter(Context context) {
        context.startActivity(new Intent(context, HelpCenterActivity.class));
    }

    /**
     * 修改手机号
     *
     * @param context
     */
    public static void showUpdateMobile(Context context) {
        context.startActivity(new Intent(context, UpdateMobileActivity.class));
    }

    /**
     * 显示网页
     *
     * @param context
     * @param url
     */
    public static void showWebActivity(Context context, String url) {
        // Same as passing ACTION_NORMAL.
        showWebActivity(context, url, WebActivity.ACTION_NORMAL);
    }

    /**
     * The receiving screen must read the keys "urlRes" and "action" exactly as spelled here. The
     * url is passed on unchecked, so a null reaches WebActivity as a missing string extra. The
     * local variable shadows the static field, so this path does not touch it.
     */
    public static void showWebActivity(Context context, String url, int action){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("urlRes", url);
        intent.putExtra("action", action);
        context.startActivity(intent);
    }

    /**
     * 加入小程序
     *
     * @param context
     */
    public static void showApplets(Context context) {
        // The installed-package check runs first, so no WeChat API object is created and no
        // request is sent when the app is absent. The user gets a long error toast, and the method
        // returns.
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtils.showErrorLong("未安装微信,请安装好微信后，在来进行此操作");
            return;
        }
        // The API object is created for each call and not kept, so every launch repeats this
        // setup.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // userName selects which mini program opens, and path picks the page inside it to land on.
        req.userName = "MINI_PROGRAM_ID";
        req.path = "pages/knight_joinus/knight_joinus";
        // The release type asks WeChat for the published version of the mini program rather than a
        // development or trial build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // The method returns once the request is handed to WeChat; whether the mini program
        // actually opened is not checked here.
        api.sendReq(req);
    }

    /**
     * 订单查询
     *
     * @param context
     */
    public static void showSearchOrder(Context context) {
        context.startActivity(new Intent(context, SearchOrderActivity.class));
    }

    /**
     * 订单详情
     *
     * @param context
     * @param orderId
     */
    public static void showOrderInfo(Context context, String orderId) {
        intent = new Intent(context, OrderInfoActivity.class);
        // The key "OrderId" is case-sensitive and must match what OrderInfoActivity reads. A null
        // orderId is stored as a null string extra.
        intent.putExtra("OrderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 进入我的
     *
     * @param context
     */
    public static void showUserCenter(Context context) {
        context.startActivity(new Intent(context, UserCenterActivity.class));
    }

    /**
     * 个人资料
     *
     * @param context
     */
    public static void showUserInfo(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    /**
     * 进入系统设置
     *
     * @param context
     */
    public static void showSetting(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * 进入系统公告
     *
     * @param context
     */
    public static void showAnnouncement(Context context) {
        context.startActivity(new Intent(context, AnnouncementActivity.class));
    }

    /**
     * 进入规章制度
     *
     * @param context
     */
    public static void showDocument(Context context) {
        context.startActivity(new Intent(context, DocumentActivity.class));
    }

    /**
     * 进入责任区域
     *
     * @param context
     */
    public static void showResponsibleArea(Context context) {
        context.startActivity(new Intent(context, ResponsibleAreaActivity.class));
    }

    /**
     * 进入我的店铺
     *
     * @param context
     */
    public static void showResponsibleSeller(Context context) {
        context.startActivity(new Intent(context, ResponsibleSellerActivity.class));
    }

    /**
     * 进入星级信用评估
     *
     * @param context
     */
    public static void showCreditScoreInfo(Context context) {
        context.startActivity(new Intent(context, CreditScoreInfoActivity.class));
    }


    /**
     * 进入满意度评价
     *
     * @param context
     * @param satisfaction
     */
    public static void showSatisfactionEvaluation(Context context, float satisfaction) {
        intent = new Intent(context, SatisfactionEvaluationActivity.class);
        // Stored as a float, so the receiver must read it with getFloatExtra under the key
        // "satisfaction". A different getter would find no value of that type and fall back to its
        // default.
        intent.putExtra("satisfaction", satisfaction);
        context.startActivity(intent);
    }

    /**
     * 进入钱包
     *
     * @param context
     */
    public static void showMyPurse(Context context) {
        context.startActivity(new Intent(context, MyPurseActivity.class));
    }

    /**
     * 进入资金明细
     *
     * @param context
     */
    public static void showFundDetails(Context context) {
        context.startActivity(new Intent(context, FundDetailsActivity.class));
    }

    /**
     * 我的战队
     *
     * @param context
     */
    public static void showMyTeam(Context context) {
        context.startActivity(new Intent(context, MyTeamActivity.class));
    }

    /**
     * 申请提现
     *
     * @param context
     */
    public static void showApplyCashActivity(Context context) {
        context.startActivity(new Intent(context, ApplyCashActivity.class));
    }

    /**
     * 申请绑定微信页面
     *
     * @param context
     */
    public static void showApplyBindWechat(Context context) {
        // Like the other single-argument launchers, it sends no extras, so the target screen gets
        // nothing from its caller beyond the launch itself.
        context.startActivity(new Intent(context, ApplyBindWechatActivity.class));
    }

    /**
     * 资金分账界面
     *
     * @param context
     */
    public static void showCapitalBreakdown(Context context) {
        context.startActivity(new Intent(context, CapitalBreakdownActivity.class));
    }

}
