/*
 * Shows the user's profile and statistics screen. Each resume and each pull-to-refresh sends two
 * independent requests: one fills the avatar and nickname, the other fills the counters, and the
 * counters object is then stored through CacheHelper. Most clicks only open other screens through
 * UIHelper. The receipt-state toggle and the vehicle picker read and change the loaded counters
 * object, so they only work after a counters request has succeeded. Both actions update the local
 * copy only after the server reports success.
 */
package com.wellatro.ydknight.ui.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wellatro.ydknight.R;
import com.wellatro.ydknight.base.BaseNoTitleActivity;
import com.wellatro.ydknight.helper.CacheHelper;
import com.wellatro.ydknight.helper.EventBusHelper;
import com.wellatro.ydknight.helper.UIHelper;
import com.wellatro.ydknight.http.HttpBus;
import com.wellatro.ydknight.http.HttpCallBack;
import com.wellatro.ydknight.model.YDModelResult;
import com.wellatro.ydknight.model.res.UserInfo;
import com.wellatro.ydknight.model.res.UserInfoCount;
import com.wellatro.ydknight.ui.tool.YDDialogFragment;
import com.wellatro.ydknight.utils.ImageLoaderUtil;
import com.wellatro.ydknight.utils.StringUtils;
import com.wellatro.ydknight.widget.RefreshLayouts;

import de.hdodenhof.circleimageview.CircleImageView;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Screen without a title bar. It overrides the base activity's init and getLayoutId hooks, and
 * ButterKnife binds its views from the annotated fields below.
 */
public class UserCenterActivity extends BaseNoTitleActivity {
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;

    @BindView(R.id.tv_credit_score)
    TextView mTvCreditScore;

    @BindView(R.id.today_performance)
    TextView mTodayPerformance;

    @BindView(R.id.month_performance)
    TextView mMonthPerformance;

    @BindView(R.id.today_order_num)
    TextView mTodayOrderNum;

    @BindView(R.id.month_order_num)
    TextView mMonthOrderNum;

    @BindView(R.id.tv_satisfied)
    TextView mTvSatisfied;

    @BindView(R.id.tv_appraise)
    TextView mTvAppraise;


    @BindView(R.id.tv_school_content)
    TextView mTvSchoolContent;

    @BindView(R.id.tv_seller_content)
    TextView mTvSellerContent;

    @BindView(R.id.tv_people_content)
    TextView mTvPeopleContent;

    @BindView(R.id.cb_receipt_state)
    CheckBox mCbReceiptState;

    @BindView(R.id.iv_user_image)
    CircleImageView mIvUserImage;

    @BindView(R.id.iv_noti_msg)
    ImageView mIvNotiMsg;
    @BindView(R.id.refreshLayout)
    RefreshLayouts mRefreshLayout;

    /**
     * Latest successful profile response; it stays null until the first profile request succeeds.
     */
    private UserInfo mUserInfo;
    /**
     * Latest successful counters response. It stays null until one succeeds, which is why the
     * receipt toggle and vehicle picker check it before use.
     */
    private UserInfoCount mUserInfoCount;
    /**
     * Badge attached to the message icon; loadData sets its number from msgCnt.
     */
    private Badge mQBadgeView;

    @Override
    protected void init() {
        setFullStatusBar();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    /**
     * Load-more is disabled, so pull-down refresh is the only gesture that reaches loadData from
     * this layout.
     */
    protected void initView() {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();

            }
        });
        mQBadgeView = new QBadgeView(mContext).bindTarget(mIvNotiMsg);
        mQBadgeView.setBadgeTextSize(9, true);
        mQBadgeView.setGravityOffset(3, 3, true);
        //设置不显示阴影区域
        mQBadgeView.setShowShadow(false);
    }

    /**
     * Both requests run independently, and neither waits for the other. Each onFinish ends the
     * refresh animation, so the first request to finish stops it. A response whose isOk is false
     * leaves the previously shown values in place.
     */
    protected void loadData() {
        //获取用户个人信息
        HttpBus.getUserInfo(new HttpCallBack<YDModelResult<UserInfo>>(this) {
            @Override
            public void onSuc(YDModelResult<UserInfo> result) {
                if (result.isOk()) {
                    // The avatar and nickname update only when the profile request succeeds.
                    mUserInfo = result.getRealData(UserInfo.class);
                    ImageLoaderUtil.displayImage(mUserInfo.headImgSm, mIvUserImage);
                    mTvUserName.setText(mUserInfo.nickName);
                }
            }

            @Override
            public void onFinish() {
                mRefreshLayout.finishRefresh();
            }
        });
        //	获取用户统计信息
        HttpBus.userInfoCount(new HttpCallBack<YDModelResult<UserInfoCount>>(this) {
            @Override
            public void onSuc(YDModelResult<UserInfoCount> result) {
                if (result.isOk()) {
                    mUserInfoCount = result.getRealData(UserInfoCount.class);
                    mTvCreditScore.setText("信用分：" + StringUtils.realMoneyNoSymbol(mUserInfoCount.point));
                    mTodayPerformance.setText(StringUtils.realMoney(mUserInfoCount.todayIncome));
                    mMonthPerformance.setText("本月" + StringUtils.realMoney(mUserInfoCount.monthIncome));
                    mTodayOrderNum.setText(mUserInfoCount.todayOrder + "单");
                    mMonthOrderNum.setText("本月" + mUserInfoCount.monthOrder + "单");
                    // Satisfaction is divided by 100 and cut to an integer, for example 9650 →
                    // 96.5 → "96%".
                    mTvSatisfied.setText((int) (mUserInfoCount.satisfaction / 100f) + "%");
                    mTvAppraise.setText("评价数(" + mUserInfoCount.evaluateTotal + ")");
                    mTvSchoolContent.setText(mUserInfoCount.coverSchoolCnt + "所");
                    mTvSellerContent.setText(mUserInfoCount.coverCanteenCnt + "家");
                    mTvPeopleContent.setText(mUserInfoCount.helpUserCnt + "人");
                    // Only a value of exactly 1 counts as accepting orders; any other value leaves
                    // the box unchecked.
                    mCbReceiptState.setChecked(mUserInfoCount.openReceiveOrder == 1);
                    mQBadgeView.setBadgeNumber(mUserInfoCount.msgCnt);
                    // The counters are stored only after a successful response, so the cached copy
                    // matches what is on screen.
                    CacheHelper.setUserInfoCount(mUserInfoCount);
                }
            }

            @Override
            public void onFinish() {
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @OnClick({R.id.iv_back, R.id.tv_credit_score, R.id.tv_setting, R.id.tv_feedback, R.id.tv_help,
            R.id.ll_my_wallet, R.id.ll_receipt_state, R.id.ll_my_team, R.id.rl_msg, R.id.cash_withdraw_satisfied,
            R.id.tv_unobstructed, R.id.ll_user_name, R.id.iv_user_image, R.id.tv_school_title, R.id.tv_seller_title, R.id.tv_school_content, R.id.tv_seller_content,
            2131231269, 2131231270})
    public void onViewClicked(View view) {
        // The whole dispatch sits in a try block, so any exception thrown while handling a click
        // is printed instead of ending the activity.
        try {
            switch (view.getId()) {
                //个人中心
                case R.id.iv_user_image://头像
                case R.id.ll_user_name://昵称
                    UIHelper.showUserInfo(mContext);
                    break;
                case R.id.iv_back:
                    finishActivity(this);
                    break;
                case R.id.tv_credit_score:
                    UIHelper.showCreditScoreInfo(mContext);
                    break;
                case R.id.rl_msg:
                    UIHelper.showAnnouncement(mContext);
                    break;
                case R.id.cash_withdraw_satisfied:
                    // This passes the raw satisfaction value, before the divide-by-100 used for
                    // the on-screen percentage.
                    UIHelper.showSatisfactionEvaluation(mContext, mUserInfoCount.satisfaction);
                    break;
                case R.id.tv_school_title:
                case R.id.tv_school_content:
                    UIHelper.showResponsibleArea(mContext);
                    break;
                case R.id.tv_setting:
                    UIHelper.showSetting(mContext);
                    break;
                case R.id.tv_feedback:
                    UIHelper.showFeedBack(mContext);
                    break;
                case R.id.tv_help:
                    UIHelper.showHelpCenter(mContext);
                    break;
                case R.id.ll_my_wallet:
                    UIHelper.showMyPurse(mContext);
                    break;
                case R.id.ll_my_team:
                    UIHelper.showMyTeam(mContext);
                    break;
                case R.id.tv_unobstructed:
                    showVehicleAlert();
                    break;
                case R.id.tv_seller_content:
                case R.id.tv_seller_title:
                    UIHelper.showResponsibleSeller(mContext);
                    break;
                case R.id.ll_receipt_state:
//接单中时先弹窗确认关闭
                    if (mUserInfoCount != null && mUserInfoCount.openReceiveOrder == 1) {
                        // Agree performs the toggle; the cancel listener does nothing in this
                        // code.
                        YDDialogFragment.with()
                                .setTitle("确认关闭“接单状态”？")
                                .setContent("注：关闭后，你的状态变为休息中，将不能再接收和查看新订单。")
                                .setAgreeClickListener(new YDDialogFragment.OnButtonClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        changeReceiptState();
                                    }
                                }).setCancelClickListener(new YDDialogFragment.OnButtonClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).build().show(getSupportFragmentManager(), "orderPush");
                    } else {
                        changeReceiptState();
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View mVehicleLayout;
    private YDDialogFragment vehicleDialog;

    //开关切换icon事件
    public void changeReceiptState() {
        if (mUserInfoCount == null) {
            ShowErrorToast("个人信息加载失败，请刷新页面");
            return;
        }
        showLoading("操作中..");
        // The current state is folded to 0 or 1, and XOR with 1 gives the new state. A stored 1
        // sends 0; a stored 0, or any other value such as 2, sends 1.
        final int isOpen = mUserInfoCount.openReceiveOrder == 1 ? 1 : 0;
        HttpBus.openReceiveOrder(isOpen ^ 1, new HttpCallBack(this) {
            @Override
            public void onSuc(YDModelResult result) {
                if (result.isOk()) {

                    // The local flag and checkbox come from the captured isOpen rather than a
                    // re-read, so they always show the state that was just requested.
                    mUserInfoCount.openReceiveOrder = isOpen == 1 ? 0 : 1;
                    mCbReceiptState.setChecked(!(isOpen == 1));
                    CacheHelper.setUserInfoCount(mUserInfoCount);
                    // The event lets other listeners pick up the new receiving state without
                    // reloading.
                    EventBusHelper.post("UPDATE_RECEIVE_ORDER");
                } else ShowToast(result.getMessage());
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    //选择交通工具弹窗，预先选中已保存的交通工具
    public void showVehicleAlert() {
        if (mUserInfoCount == null) {
            ShowErrorToast("个人信息加载失败，请刷新页面");
            return;
        }
        mVehicleLayout = getLayout(R.layout.dialog_vehicle_layout);
        final RadioGroup mVehicleGroup = mVehicleLayout.findViewById(R.id.rgp_vehicle);
        final RadioButton noneButton = mVehicleLayout.findViewById(R.id.rbt_vehicle_none);
        final RadioButton bicycleButton = mVehicleLayout.findViewById(R.id.rbt_vehicle_bicycle);
        final RadioButton electrombileButton = mVehicleLayout.findViewById(R.id.rbt_vehicle_electrombile);
        final RadioButton otherButton = mVehicleLayout.findViewById(R.id.rbt_vehicle_other);
        //关闭
        mVehicleLayout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check covers a click that arrives before vehicleDialog has been
                // assigned.
                if (vehicleDialog != null) vehicleDialog.dismiss();
            }
        });
        // Vehicle codes 0 to 3 select the matching radio button; any other stored value leaves
        // none selected.
        noneButton.setChecked(mUserInfoCount.vehicle == 0);
        bicycleButton.setChecked(mUserInfoCount.vehicle == 1);
        electrombileButton.setChecked(mUserInfoCount.vehicle == 2);
        otherButton.setChecked(mUserInfoCount.vehicle == 3);
        vehicleDialog = YDDialogFragment.with().setContentView(mVehicleLayout)
                .setAgreeBtnFull(false)
                .setAgreeClickListener("提交", new YDDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The code sent to the server comes from getCheckVehicle, so it is always
                        // between 0 and 3.
                        final int id = getCheckVehicle(mVehicleGroup);
                        showLoading("操作中..");
                        HttpBus.otherVehicle(id,
                                new HttpCallBack(mActivity) {
                                    @Override
                                    public void onSuc(YDModelResult result) {
                                        // A failed response leaves the stored vehicle unchanged
                                        // and shows nothing. The loading indicator is still
                                        // dismissed in onFinish.
                                        if (!result.isOk()) return;
                                        // Only the local counters object is updated; unlike the
                                        // receipt toggle, nothing is written to CacheHelper here.
                                        mUserInfoCount.vehicle = id;
                                    }

                                    @Override
                                    public void onFinish() {
                                        dismissLoading();
                                    }
                                });
                    }
                }).build();
        vehicleDialog.show(getSupportFragmentManager(), "tag");
    }


    //判断被选中的单选按钮
    public int getCheckVehicle(RadioGroup mRadioGroup) {
        if (mRadioGroup == null) return 0;
        if (R.id.rbt_vehicle_none == mRadioGroup.getCheckedRadioButtonId()) {
            return 0;
        } else if (R.id.rbt_vehicle_bicycle == mRadioGroup.getCheckedRadioButtonId()) {
            return 1;
        } else if (R.id.rbt_vehicle_electrombile == mRadioGroup.getCheckedRadioButtonId()) {
            return 2;
        } else if (R.id.rbt_vehicle_other == mRadioGroup.getCheckedRadioButtonId()) {
            return 3;
        }
        // A null group returns 0, and so does an empty selection, where Android reports -1 as the
        // checked id.
        return 0;
    }

}
