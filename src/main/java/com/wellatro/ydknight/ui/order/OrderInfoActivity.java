/*
 * Shows one delivery order's details, fetched by id, and lets the rider act on it. While the order
 * has status 10 or 20, it also tracks the rider's position on a map. init sets up pull-to-refresh,
 * prepares the map and location client, then calls loadData. A successful response is stored in
 * mOrderInfo, and setData fills every view from it. Button clicks go through orderAction, which
 * asks for confirmation and then calls orderOperate, whose success reloads the order. Location
 * fixes reach locationResult and move a single marker, and onDestroy stops tracking and releases
 * the map.
 */
package com.wellatro.ydknight.ui.order;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Permission;
import com.wellatro.ydknight.R;
import com.wellatro.ydknight.base.BaseTitleActivity;
import com.wellatro.ydknight.helper.NSLog;
import com.wellatro.ydknight.http.HttpBus;
import com.wellatro.ydknight.http.HttpCallBack;
import com.wellatro.ydknight.listener.BaiduLocationListener;
import com.wellatro.ydknight.listener.ILocationSuccessListener;
import com.wellatro.ydknight.model.OrderInfo;
import com.wellatro.ydknight.model.YDModelResult;
import com.wellatro.ydknight.ui.tool.YDDialogFragment;
import com.wellatro.ydknight.utils.DateUtils;
import com.wellatro.ydknight.utils.IntentUtil;
import com.wellatro.ydknight.utils.PermissionUtil;
import com.wellatro.ydknight.utils.ResUtil;
import com.wellatro.ydknight.utils.ScreenUtils;
import com.wellatro.ydknight.utils.StringUtils;
import com.wellatro.ydknight.utils.UIUtil;
import com.wellatro.ydknight.widget.CountDownView;
import com.wellatro.ydknight.widget.RefreshLayouts;

/**
 * Implements ILocationSuccessListener because initBaiDuMap passes this activity to
 * BaiduLocationListener, which is how location fixes reach locationResult.
 */
public class OrderInfoActivity extends BaseTitleActivity implements ILocationSuccessListener {

    @BindView(R.id.order_state)
    TextView mOrderState;
    @BindView(R.id.order_time)
    CountDownView mOrderTime;
    @BindView(R.id.order_time_2)
    TextView mOrderTime2;
    @BindView(R.id.tv_cancel_order)
    TextView mTvCancelOrder;
    @BindView(R.id.rlt_header)
    RelativeLayout mRltHeader;
    @BindView(R.id.get_call_phone)
    ImageButton mGetCallPhone;
    @BindView(R.id.tv_get_name)
    TextView mTvGetName;
    @BindView(R.id.tv_get_user_name)
    TextView mTvGetUserName;
    @BindView(R.id.get_leave_word)
    ImageButton mGetLeaveWord;
    @BindView(R.id.ic_point_get)
    ImageView mIcPointGet;
    @BindView(R.id.tv_get_address)
    TextView mTvGetAddress;
    @BindView(R.id.push_call_phone)
    ImageButton mPushCallPhone;
    @BindView(R.id.tv_push_name)
    TextView mTvPushName;
    @BindView(R.id.tv_push_user_name)
    TextView mTvPushUserName;
    @BindView(R.id.push_leave_word)
    ImageButton mPushLeaveWord;
    @BindView(R.id.ic_point_push)
    ImageView mIcPointPush;
    @BindView(R.id.tv_push_address)
    TextView mTvPushAddress;
    @BindView(R.id.goods_list)
    LinearLayout mGoodsList;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_dispatching_code)
    TextView mTvDispatchingCode;
    @BindView(R.id.ll_dispatching_code)
    LinearLayout mLlDispatchingCode;
    @BindView(R.id.tv_order_price)
    TextView mOrderPrice;
    @BindView(R.id.btn_pick_goods)
    TextView mBtnPickGoods;
    @BindView(R.id.ll_pay_time)
    LinearLayout mLlPayTime;
    @BindView(R.id.refreshLayout)
    RefreshLayouts mRefreshLayout;
    @BindView(R.id.map_view)
    TextureMapView mMapView;
    @BindView(R.id.ll_user_order_title)
    LinearLayout mLlUserOrderTitle;
    @BindView(R.id.tv_user_order_type)
    TextView mTvUserOrderType;
    @BindView(R.id.tv_user_order_weight)
    TextView mTvUserOrderWeight;
    /**
     * Bound as a TextView despite its name; setData puts the pickup time text here and hides it
     * when that text is empty.
     */
    @BindView(R.id.ll_user_order_content)
    TextView mLlUserOrderContent;
    @BindView(R.id.ll_seller_order_content)
    LinearLayout mLlSellerOrderContent;
    @BindView(R.id.tv_seller_today_code_title)
    TextView mTvSellerTodayCodeTitle;
    @BindView(R.id.tv_seller_today_code)
    TextView mTvSellerTodayCode;
    @BindView(R.id.ll_today_code)
    LinearLayout mLlTodayCode;
    @BindView(R.id.tv_today_code_title)
    TextView mTvTodayCodeTitle;
    @BindView(R.id.tv_today_code)
    TextView mTvTodayCode;
    @BindView(R.id.tv_order_code_title)
    TextView mTvOrderCodeTitle;
    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.ll_order_code)
    LinearLayout mLlOrderCode;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.btn_refuse_drawback)
    TextView mBtnRefuseDrawback;
    @BindView(R.id.btn_agree_drawback)
    TextView mBtnAgreeDrawback;
    @BindView(R.id.ll_drawback)
    LinearLayout mLlDrawback;
    @BindView(R.id.btn_snatch_bill)
    TextView mBtnSnatchBill;
    @BindView(R.id.btn_agree_service)
    TextView mBtnAgreeService;
    @BindView(R.id.ll_pick_goods)
    LinearLayout mLlPickGoods;
    @BindView(R.id.ll_other_goods_list)
    LinearLayout mLlOtherGoodsList;

    /**
     * Created in initBaiDuMap but only started once location permission is granted in
     * requestPermissions; stopped and cleared in onDestroy.
     */
    private LocationClient mLocClient;
    private BaiduMap mBaiduMap;
    /**
     * Set to false by the first fix and never reset, so only one marker is added for the
     * activity's lifetime, even across refreshes.
     */
    private boolean isFirstLoc = true;
    /**
     * Marker icon rendered from an inflated view in setData; it must exist before the first
     * location fix, which uses it when adding the marker.
     */
    private BitmapDescriptor mMapBdPoint;
    /**
     * The single map marker added on the first fix; every later fix only moves it.
     */
    private Marker currentCenterMarKer;
    private TextView mMapStateView;
    /**
     * Read from the launching intent's "OrderId" extra; every reload requests this id, while
     * actions use the id returned inside mOrderInfo.
     */
    private String orderId;
    /**
     * Replaced on each successful load; null until the first response arrives, and setData,
     * onClick and orderAction all read it.
     */
    private OrderInfo mOrderInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected String getPageTitle() {
        return "订单详情";
    }

    @Override
    protected void init() {
        // A missing extra leaves orderId null, which is passed unchanged to HttpBus.orderInfo.
        orderId = getIntent().getStringExtra("OrderId");
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        // Must run before loadData, because setData can call requestPermissions, which starts
        // mLocClient and needs it already built.
        initBaiDuMap();
        loadData();
    }

    public void initBaiDuMap() {
        mBaiduMap = mMapView.getMap();
        // Starts at zoom 18; the first location fix animates to zoom 16 around the rider.
        MapStatus mMapStatus = new MapStatus.Builder().zoom(18).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.setCompassEnable(true);
        mBaiduMap.setTrafficEnabled(false);
        mBaiduMap.setBuildingsEnabled(false);
        mLocClient = new LocationClient(getApplicationContext());
        BaiduLocationListener mLocationListener = new BaiduLocationListener(this);
        mLocClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        // Requests Baidu's bd09ll latitude/longitude, which are passed directly into LatLng for
        // the marker with no conversion.
        option.setCoorType("bd09ll");
        option.setIsNeedAltitude(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        // Asks for a new fix about every 2000 ms, so locationResult keeps moving the marker while
        // tracking runs.
        option.setScanSpan(2000);
        mLocClient.setLocOption(option);
    }

    public void loadData() {
        // Shows the loading state; a success with isOk switches to content via showSuccess, and
        // any other result shows the server message through showError.
        showLoad();
        HttpBus.orderInfo(orderId, new HttpCallBack<YDModelResult<OrderInfo>>(this) {
            @Override
            public void onSuc(YDModelResult<OrderInfo> result) {
                if (result.isOk()) {
                    // Stored before setData runs, since setData reads every field from mOrderInfo.
                    mOrderInfo = result.getRealData(OrderInfo.class);
                    setData();
                    showSuccess();
                } else
                    showError(result.getMessage());
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh animation whether the response succeeded or not, so a
                // manual refresh never keeps spinning.
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void setData() {
        mRefreshLayout.setEnableLoadMore(false);
        mOrderPrice.setText(StringUtils.realMoneyNoSymbol(mOrderInfo.sellerActualAmount));
        mOrderState.setText(mOrderInfo.statusText);
        // The map marker and tracking are set up only for statuses 10 and 20; the marker label
        // picks one of two texts by status.
        if (mOrderInfo.status == 10 || mOrderInfo.status == 20) {
            View mapPoint = getLayout(R.layout.layout_map_user_point);
            mMapStateView = mapPoint.findViewById(R.id.tv_point_state);

            mMapStateView.setText(mOrderInfo.status == 10 ? "待取货" : "配送中");
            mMapBdPoint = BitmapDescriptorFactory.fromView(mapPoint);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMapView.getLayoutParams();
            // Sizes the map to 35% of screen height, e.g. a 2000 px screen gives 700 px; the cast
            // assumes the map's parent is a FrameLayout.
            layoutParams.height = (int) (ScreenUtils.getScreenHeight() * 0.35);
            mMapView.setLayoutParams(layoutParams);

            requestPermissions();
        }
        // The countdown and the static time line are mutually exclusive. If isShowBtn is true but
        // getTime() is 0 or less, the else branch fills the hidden static line and the countdown
        // keeps its old value.
        UIUtil.setVisibility(mOrderTime, mOrderInfo.isShowBtn());
        UIUtil.setVisibility(mOrderTime2, !mOrderInfo.isShowBtn());
        if (mOrderInfo.getTime() > 0 && mOrderInfo.isShowBtn()) {
            mOrderTime.setTitle(mOrderInfo.orderFromTxt());
            mOrderTime.setTime(mOrderInfo.getTime());
        } else {
            // Static line: the order-source text followed by the formatted completeTime.
            mOrderTime2.setText(mOrderInfo.orderFromTxt() + DateUtils.toDateStr(mOrderInfo.completeTime));
        }

        mTvGetName.setText(mOrderInfo.getGetName());
        mTvGetUserName.setText(mOrderInfo.getGetUserName());
        mTvGetAddress.setText(mOrderInfo.getGetAddress());

        mTvPushName.setText(mOrderInfo.getPushName());
        mTvPushUserName.setText(mOrderInfo.getPushUserName());
        mTvPushAddress.setText(mOrderInfo.getPushAddressName());
        // The delivery-side name row is hidden when orderFrom is 2.
        UIUtil.setVisibility(mTvPushName, mOrderInfo.orderFrom != 2);

        UIUtil.setVisibility(mGoodsList, mOrderInfo.isWaiMai());
        // Clears the previous rows first; without this, each refresh would append a second copy of
        // every goods row.
        mGoodsList.removeAllViews();
        // Builds one row per goods item even when the list is hidden because the order is not
        // takeout.
        for (OrderInfo.OrderGoodsInfo.GoodsInfo goods : mOrderInfo.orderGoodsInfo.goodsList) {
            int quan = goods.quantity;
            View v = getLayout(R.layout.item_order_goods_item);
            TextView name = v.findViewById(R.id.goods_name);
            TextView num = v.findViewById(R.id.goods_num);
            TextView money = v.findViewById(R.id.goods_price);
            name.setText(goods.name);
            num.setText("×" + quan);
            // Highlights quantities above one, e.g. quantity 3 shows "×3" in green, while quantity
            // 1 shows "×1" in black.
            if (quan > 1) {
                num.setTextColor(ResUtil.getColor(R.color.color_my_store_green));
            } else {
                num.setTextColor(ResUtil.getColor(R.color.color_my_store_font_black));
            }
            money.setText(StringUtils.realMoney(goods.price));
            mGoodsList.addView(v);
        }
        UIUtil.setVisibility(mLlOtherGoodsList, !mOrderInfo.isWaiMai());
        mTvUserOrderType.setText(mOrderInfo.orderGoodsInfo.goodsTypeTxt);
        mTvUserOrderWeight.setText(mOrderInfo.orderGoodsInfo.OrderGoodsWeight());
        UIUtil.setVisibility(mLlUserOrderContent, !isEmpty(mOrderInfo.orderGoodsInfo.pickupTimeTxt));
        mLlUserOrderContent.setText(mOrderInfo.orderGoodsInfo.pickupTimeTxt);

        /*商户订单的小票/外卖部分*/
        UIUtil.setVisibility(mLlSellerOrderContent, !isEmpty(mOrderInfo.orderGoodsInfo.serialNumber));
        mTvSellerTodayCode.setText(mOrderInfo.orderGoodsInfo.serialNumber);
        // Canteen order id and daily number rows appear only when the value is positive. The text
        // is still set when they are hidden, so 0 gives "0" and "#0".
        UIUtil.setVisibility(mLlOrderCode, mOrderInfo.orderGoodsInfo.canteenOrderId > 0);
        mTvOrderCode.setText("" + mOrderInfo.orderGoodsInfo.canteenOrderId);
        UIUtil.setVisibility(mLlTodayCode, mOrderInfo.orderGoodsInfo.canteenTodayNum > 0);
        mTvTodayCode.setText("#" + mOrderInfo.orderGoodsInfo.canteenTodayNum);

        mTvPayTime.setText(DateUtils.toDateStr(mOrderInfo.paymentTime));
        mTvDispatchingCode.setText(mOrderInfo.sn);

        // Text gets a fixed prefix, so the row is hidden when remark itself is empty rather than
        // relying on the label text.
        mTvRemark.setText("备注内容：" + mOrderInfo.remark);
        UIUtil.setVisibility(mTvRemark, !isEmpty(mOrderInfo.remark));
        // Each button's visibility follows operate.$n, and its click sends orderAction(n) with the
        // same n: $1 snatch, $2 cancel, $3 pick goods, $4 agree service, $5 refuse refund, $6
        // agree refund. The pick-goods row stays visible while either its cancel or its pick
        // button is visible.
        UIUtil.setVisibility(mBtnSnatchBill, !isEmpty(mOrderInfo.operate.$1));
        UIUtil.setVisibility(mLlPickGoods, !isEmpty(mOrderInfo.operate.$3) || !isEmpty(mOrderInfo.operate.$2));
        UIUtil.setVisibility(mTvCancelOrder, !isEmpty(mOrderInfo.operate.$2));
        UIUtil.setVisibility(mBtnPickGoods, !isEmpty(mOrderInfo.operate.$3));

        // The refund row shows if either refund action is offered. The two inner buttons are
        // updated only when the row is visible, and hidden buttons keep their previous state.
        boolean isDrawbackBtn = (mOrderInfo.operate != null && (!isEmpty(mOrderInfo.operate.$5) || !isEmpty(mOrderInfo.operate.$6)));
        UIUtil.setVisibility(mLlDrawback, isDrawbackBtn);
        if (isDrawbackBtn) {
            UIUtil.setVisibility(mBtnRefuseDrawback, !isEmpty(mOrderInfo.operate.$5));
            UIUtil.setVisibility(mBtnAgreeDrawback, !isEmpty(mOrderInfo.operate.$6));
        }
        UIUtil.setVisibility(mBtnAgreeService, !isEmpty(mOrderInfo.operate.$4));
    }

    @OnClick({R.id.btn_pick_goods, R.id.tv_cancel_order, R.id.btn_snatch_bill, R.id.btn_agree_service, R.id.btn_agree_drawback, R.id.btn_refuse_drawback,
            R.id.get_leave_word, R.id.get_call_phone, R.id.push_leave_word, R.id.push_call_phone})
    public void onClick(View view) {
        // Pickup-side call and SMS use getPickupMobile(), delivery-side ones use takeMobile; the
        // action buttons pass codes 1 to 6, matching the operate fields that decided their
        // visibility.
        switch (view.getId()) {
            case R.id.get_call_phone:
                IntentUtil.callPhone(mContext, mOrderInfo.getPickupMobile());
                break;
            case R.id.get_leave_word:
                IntentUtil.sendSMS(mContext, mOrderInfo.getPickupMobile());
                break;
            case R.id.push_call_phone:
                IntentUtil.callPhone(mContext, mOrderInfo.takeMobile);
                break;
            case R.id.push_leave_word:
                IntentUtil.sendSMS(mContext, mOrderInfo.takeMobile);
                break;
            case R.id.btn_pick_goods:
                orderAction(3);
                break;
            case R.id.tv_cancel_order:
                orderAction(2);
                break;
            case R.id.btn_snatch_bill:
                orderAction(1);
                break;
            case R.id.btn_agree_service:
                orderAction(4);
                break;
            case R.id.btn_agree_drawback:
                orderAction(6);
                break;
            case R.id.btn_refuse_drawback:
                orderAction(5);
                break;
            default:
                break;
        }
    }

    /**
     * Every code confirms through a dialog before orderOperate is called; codes outside 1 to 6 do
     * nothing. Empty cancel listeners mean cancelling only closes the dialog.
     */
    private void orderAction(int status) {
        // Captured when the dialog opens, so confirming later still acts on this order even if a
        // reload has replaced mOrderInfo meanwhile.
        final String orderId = mOrderInfo.id;
        if (status == 1) {
            YDDialogFragment.with()
                    .setTitle("抢单")
                    .setContent("确认抢单？")
                    .setAgreeClickListener(new YDDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderOperate(orderId, status, "");
                        }
                    })
                    .setCancelClickListener(new YDDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).build().show(getSupportFragmentManager(), "knockOrder");
        } else if (status == 2) {
            // Cancelling shows its warning in red, unlike the other confirmations.
            YDDialogFragment.with()
                    .setTitle("确认取消订单？")
                    .setContent("注：取消订单将扣减5信用分！")
                    .setContentColor(getColors(R.color.red_light))
                    .setAgreeClickListener(new YDDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderOperate(orderId, status, "");
                        }
                    })
                    .setCancelClickListener(new YDDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).build().show(getSupportFragmentManager(), "knockOrder");
        } else if (status == 3) {
            YDDialogFragment.with()
                    .setTitle("取货")
                    .setContent("确认取货？")
                    .setAgreeClickListener(new YDDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderOperate(orderId, status, "");
                        }
                    })
                    .setCancelClickListener(new YDDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).build().show(getSupportFragmentManager(), "knockOrder");
        } else if (status == 4) {
            YDDialogFragment.with()
                    .setTitle("确认物品已送达？")
                    .setContent("注：提前或滞后点送达经核实后将会扣除你的信用分")
                    .setAgreeClickListener(new YDDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderOperate(orderId, status, "");
                        }
                    })
                    .setCancelClickListener(new YDDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).build().show(getSupportFragmentManager(), "knockOrder");
        } else if (status == 5) {
            // Refusing a refund is the only action that sends text. The textarea takes up to 120
            // characters on 3 lines and may not be empty; the entered reason becomes the content
            // argument.
            YDDialogFragment.with()
                    .setTitle("拒绝退款")
                    .setTextareaHint("请输入拒绝的原因（必填）")
                    .setTitleGravity(Gravity.CENTER)
                    .setType(YDDialogFragment.TEXTAREA)
                    .setInputMaxLength(120)
                    .setInputMaxLine(3)
                    .setInputAllowEmpty(false)
                    .setCancelClickListener(new YDDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setOnButtonInputClickListener(new YDDialogFragment.OnButtonInputClickListener() {
                        @Override
                        public void onClick(String inputString) {
                            orderOperate(orderId, status, inputString);
                        }
                    }).build().show(getSupportFragmentManager(), "tag");
        } else if (status == 6) {
            YDDialogFragment.with()
                    .setTitle("确认同意退款？")
                    .setContent("注：同意后将退款给用户，订单会进入到已退款tab下")
                    .setAgreeClickListener(new YDDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderOperate(orderId, status, "");
                        }
                    })
                    .setCancelClickListener(new YDDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).build().show(getSupportFragmentManager(), "knockOrder");
        }
    }

    private void orderOperate(String orderId, int status, String content) {
        // A blocking progress dialog covers the request and is dismissed in onFinish, whatever the
        // result.
        showLoading("操作中...");
        HttpBus.orderOperate(orderId, status, content, new HttpCallBack(OrderInfoActivity.this) {
            @Override
            public void onSuc(YDModelResult result) {
                if (result.isOk()) {
                    // Only a successful snatch shows a toast. Every successful action reloads the
                    // order so the status, times and available buttons match the server.
                    if (status == 1) {
                        ShowToast("抢单成功");
                    }
                    loadData();
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onReloadAction(View view) {
        // Retry from the error state shown by loadData repeats the same request.
        loadData();
    }

    public void requestPermissions() {
        // If the location permission group is refused, tracking never starts and a toast asks the
        // user to enable GPS permission.
        PermissionUtil.RequestPermission(OrderInfoActivity.this, Permission.Group.LOCATION, PermissionUtil.PERMISSION_LOCATION_FLAG, new PermissionUtil.PermissionResultCallback() {
            @Override
            public void onSuccess() {
                // Starting the client begins the 2000 ms fix cycle that feeds locationResult.
                mLocClient.start();
            }

            @Override
            public void onFail() {
                ShowToast("无法获取定位数据，请检查是否已经打开GPS权限。");
            }
        });
    }

    @Override
    public void locationResult(BDLocation bdLocation) {
        // Ignores empty callbacks and any fix that arrives before initBaiDuMap has obtained the
        // map.
        if (bdLocation == null || mBaiduMap == null) {
            return;
        }
        LatLng point = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        // The first fix adds the marker at zIndex 10 with the status icon and animates the camera
        // to the rider at zoom 16; later fixes skip this block.
        if (isFirstLoc) {
            isFirstLoc = false;
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(point, 16);
            OverlayOptions options = new MarkerOptions()
                    .position(point)
                    .icon(mMapBdPoint)
                    .zIndex(10);
            currentCenterMarKer = (Marker) mBaiduMap.addOverlay(options);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }


        // Null until the first fix has added the marker; afterwards each fix moves it to the
        // newest position without moving the camera.
        if (currentCenterMarKer != null) {
            currentCenterMarKer.setPosition(point);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards lifecycle calls to the map view; the null check covers the window after
        // onDestroy has cleared mMapView.
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All cleanup depends on mMapView being non-null and ends by clearing it, so a repeated
        // call does nothing. Any exception is logged rather than thrown.
        try {
            if (mMapView != null) {
                if (mLocClient != null) {
                    // Stops further location callbacks before the map view they would update is
                    // destroyed.
                    mLocClient.stop();
                }
                if (mBaiduMap != null) {
                    mBaiduMap.setMyLocationEnabled(false);
                }
                if(mMapBdPoint != null){
                    // Frees the bitmap behind the marker icon built in setData.
                    mMapBdPoint.recycle();
                }
                mMapView.onDestroy();
                mMapView = null;
                mLocClient = null;
            }
        } catch (Exception e) {
            NSLog.e(e);
        }
    }

}
