/*
 * Wires OrderInfoActivity to its layout: the constructor looks up each view by id, stores it in
 * the activity's fields, and attaches click listeners to ten of them, each forwarding to the
 * activity's onClick. The clickable views are also kept in this object's own fields, so unbind can
 * detach those listeners after the activity's fields are cleared. unbind tells a repeated call
 * apart by the target field having become null.
 */
package com.wellatro.ydknight.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.wellatro.ydknight.R;
import com.wellatro.ydknight.widget.CountDownView;
import com.wellatro.ydknight.widget.RefreshLayouts;

/**
 * Holds OrderInfoActivity's views and click handlers; unbind() releases them and may run only
 * once.
 */
public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; it becomes null in unbind, which marks this binding as
   * used.
   */
  private OrderInfoActivity target;

  /**
   * These ten fields hold the clickable views themselves, apart from the activity's fields, so
   * their listeners can still be removed after those fields are set to null.
   */
  private View btnPickGoodsView;

  private View tvCancelOrderView;

  private View btnSnatchBillView;

  private View btnAgreeServiceView;

  private View btnAgreeDrawbackView;

  private View btnRefuseDrawbackView;

  private View getLeaveWordView;

  private View getCallPhoneView;

  private View pushLeaveWordView;

  private View pushCallPhoneView;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is absent from source, or the view found is not of the
   * stated class, ButterKnife throws an IllegalStateException that names the field from the
   * description string. The constructor then stops part-way, with the fields before it already
   * set.
   */
  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view: the view is found once, cast for the activity
    // field, saved for unbind and given its listener.
    View view;
    // findRequiredViewAsType does the lookup and the class check in one call; it is used wherever
    // no listener is needed.
    target.mOrderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'mOrderState'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", CountDownView.class);
    target.mOrderTime2 = Utils.findRequiredViewAsType(source, R.id.order_time_2, "field 'mOrderTime2'", TextView.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both bindings.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder' and method 'onClick'");
    target.mTvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'mTvCancelOrder'", TextView.class);
    tvCancelOrderView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on by posting to the main thread. After a click on any of these buttons, further clicks on
    // any of them are dropped until that posted runnable runs, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same target.onClick with the clicked view. target is the
        // final constructor parameter captured here, so the view keeps the activity reachable
        // until unbind removes the listener.
        target.onClick(p0);
      }
    });
    target.mRltHeader = Utils.findRequiredViewAsType(source, R.id.rlt_header, "field 'mRltHeader'", RelativeLayout.class);
    // Same pattern as the cancel-order binding: lookup, cast to ImageButton, keep the view for
    // unbind, attach the debounced listener.
    view = Utils.findRequiredView(source, R.id.get_call_phone, "field 'mGetCallPhone' and method 'onClick'");
    target.mGetCallPhone = Utils.castView(view, R.id.get_call_phone, "field 'mGetCallPhone'", ImageButton.class);
    getCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvGetName = Utils.findRequiredViewAsType(source, R.id.tv_get_name, "field 'mTvGetName'", TextView.class);
    target.mTvGetUserName = Utils.findRequiredViewAsType(source, R.id.tv_get_user_name, "field 'mTvGetUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_leave_word, "field 'mGetLeaveWord' and method 'onClick'");
    target.mGetLeaveWord = Utils.castView(view, R.id.get_leave_word, "field 'mGetLeaveWord'", ImageButton.class);
    getLeaveWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIcPointGet = Utils.findRequiredViewAsType(source, R.id.ic_point_get, "field 'mIcPointGet'", ImageView.class);
    target.mTvGetAddress = Utils.findRequiredViewAsType(source, R.id.tv_get_address, "field 'mTvGetAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push_call_phone, "field 'mPushCallPhone' and method 'onClick'");
    target.mPushCallPhone = Utils.castView(view, R.id.push_call_phone, "field 'mPushCallPhone'", ImageButton.class);
    pushCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPushName = Utils.findRequiredViewAsType(source, R.id.tv_push_name, "field 'mTvPushName'", TextView.class);
    target.mTvPushUserName = Utils.findRequiredViewAsType(source, R.id.tv_push_user_name, "field 'mTvPushUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push_leave_word, "field 'mPushLeaveWord' and method 'onClick'");
    target.mPushLeaveWord = Utils.castView(view, R.id.push_leave_word, "field 'mPushLeaveWord'", ImageButton.class);
    pushLeaveWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIcPointPush = Utils.findRequiredViewAsType(source, R.id.ic_point_push, "field 'mIcPointPush'", ImageView.class);
    target.mTvPushAddress = Utils.findRequiredViewAsType(source, R.id.tv_push_address, "field 'mTvPushAddress'", TextView.class);
    target.mGoodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mGoodsList'", LinearLayout.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvDispatchingCode = Utils.findRequiredViewAsType(source, R.id.tv_dispatching_code, "field 'mTvDispatchingCode'", TextView.class);
    target.mLlDispatchingCode = Utils.findRequiredViewAsType(source, R.id.ll_dispatching_code, "field 'mLlDispatchingCode'", LinearLayout.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mOrderPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pick_goods, "field 'mBtnPickGoods' and method 'onClick'");
    target.mBtnPickGoods = Utils.castView(view, R.id.btn_pick_goods, "field 'mBtnPickGoods'", TextView.class);
    btnPickGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'mLlPayTime'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayouts.class);
    // The map view is bound like any other view; this binding only stores it and passes no
    // lifecycle calls to it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
    target.mLlUserOrderTitle = Utils.findRequiredViewAsType(source, R.id.ll_user_order_title, "field 'mLlUserOrderTitle'", LinearLayout.class);
    target.mTvUserOrderType = Utils.findRequiredViewAsType(source, R.id.tv_user_order_type, "field 'mTvUserOrderType'", TextView.class);
    target.mTvUserOrderWeight = Utils.findRequiredViewAsType(source, R.id.tv_user_order_weight, "field 'mTvUserOrderWeight'", TextView.class);
    // The cast needs a TextView at ll_user_order_content; any other class there makes the
    // constructor throw.
    target.mLlUserOrderContent = Utils.findRequiredViewAsType(source, R.id.ll_user_order_content, "field 'mLlUserOrderContent'", TextView.class);
    target.mLlSellerOrderContent = Utils.findRequiredViewAsType(source, R.id.ll_seller_order_content, "field 'mLlSellerOrderContent'", LinearLayout.class);
    target.mTvSellerTodayCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_seller_today_code_title, "field 'mTvSellerTodayCodeTitle'", TextView.class);
    target.mTvSellerTodayCode = Utils.findRequiredViewAsType(source, R.id.tv_seller_today_code, "field 'mTvSellerTodayCode'", TextView.class);
    target.mLlTodayCode = Utils.findRequiredViewAsType(source, R.id.ll_today_code, "field 'mLlTodayCode'", LinearLayout.class);
    target.mTvTodayCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_today_code_title, "field 'mTvTodayCodeTitle'", TextView.class);
    target.mTvTodayCode = Utils.findRequiredViewAsType(source, R.id.tv_today_code, "field 'mTvTodayCode'", TextView.class);
    target.mTvOrderCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_code_title, "field 'mTvOrderCodeTitle'", TextView.class);
    target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
    target.mLlOrderCode = Utils.findRequiredViewAsType(source, R.id.ll_order_code, "field 'mLlOrderCode'", LinearLayout.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    // btn_refuse_drawback, btn_agree_drawback, btn_snatch_bill and btn_agree_service below follow
    // the same listener pattern as the buttons above.
    view = Utils.findRequiredView(source, R.id.btn_refuse_drawback, "field 'mBtnRefuseDrawback' and method 'onClick'");
    target.mBtnRefuseDrawback = Utils.castView(view, R.id.btn_refuse_drawback, "field 'mBtnRefuseDrawback'", TextView.class);
    btnRefuseDrawbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree_drawback, "field 'mBtnAgreeDrawback' and method 'onClick'");
    target.mBtnAgreeDrawback = Utils.castView(view, R.id.btn_agree_drawback, "field 'mBtnAgreeDrawback'", TextView.class);
    btnAgreeDrawbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlDrawback = Utils.findRequiredViewAsType(source, R.id.ll_drawback, "field 'mLlDrawback'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_snatch_bill, "field 'mBtnSnatchBill' and method 'onClick'");
    target.mBtnSnatchBill = Utils.castView(view, R.id.btn_snatch_bill, "field 'mBtnSnatchBill'", TextView.class);
    btnSnatchBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree_service, "field 'mBtnAgreeService' and method 'onClick'");
    target.mBtnAgreeService = Utils.castView(view, R.id.btn_agree_service, "field 'mBtnAgreeService'", TextView.class);
    btnAgreeServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlPickGoods = Utils.findRequiredViewAsType(source, R.id.ll_pick_goods, "field 'mLlPickGoods'", LinearLayout.class);
    // Last binding; once the constructor returns, every field that unbind resets has been
    // assigned.
    target.mLlOtherGoodsList = Utils.findRequiredViewAsType(source, R.id.ll_other_goods_list, "field 'mLlOtherGoodsList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    // A second call finds target null and throws instead of silently succeeding, so callers must
    // run unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the resets below, while the field already
    // marks this binding as used.
    this.target = null;

    // After these resets, any activity code that touches these fields gets null, so such code must
    // not run after unbind, for instance a callback that arrives later.
    target.mOrderState = null;
    target.mOrderTime = null;
    target.mOrderTime2 = null;
    target.mTvCancelOrder = null;
    target.mRltHeader = null;
    target.mGetCallPhone = null;
    target.mTvGetName = null;
    target.mTvGetUserName = null;
    target.mGetLeaveWord = null;
    target.mIcPointGet = null;
    target.mTvGetAddress = null;
    target.mPushCallPhone = null;
    target.mTvPushName = null;
    target.mTvPushUserName = null;
    target.mPushLeaveWord = null;
    target.mIcPointPush = null;
    target.mTvPushAddress = null;
    target.mGoodsList = null;
    target.mTvPayTime = null;
    target.mTvDispatchingCode = null;
    target.mLlDispatchingCode = null;
    target.mOrderPrice = null;
    target.mBtnPickGoods = null;
    target.mLlPayTime = null;
    target.mRefreshLayout = null;
    target.mMapView = null;
    target.mLlUserOrderTitle = null;
    target.mTvUserOrderType = null;
    target.mTvUserOrderWeight = null;
    target.mLlUserOrderContent = null;
    target.mLlSellerOrderContent = null;
    target.mTvSellerTodayCodeTitle = null;
    target.mTvSellerTodayCode = null;
    target.mLlTodayCode = null;
    target.mTvTodayCodeTitle = null;
    target.mTvTodayCode = null;
    target.mTvOrderCodeTitle = null;
    target.mTvOrderCode = null;
    target.mLlOrderCode = null;
    target.mTvRemark = null;
    target.mBtnRefuseDrawback = null;
    target.mBtnAgreeDrawback = null;
    target.mLlDrawback = null;
    target.mBtnSnatchBill = null;
    target.mBtnAgreeService = null;
    target.mLlPickGoods = null;
    target.mLlOtherGoodsList = null;

    // Each listener captures the activity, so a view that outlives this binding would otherwise
    // keep the activity in memory; clearing the listener and dropping the view reference releases
    // both. These views are reached through this object's own copies, since the activity's fields
    // are already null by now.
    btnPickGoodsView.setOnClickListener(null);
    btnPickGoodsView = null;
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;
    btnSnatchBillView.setOnClickListener(null);
    btnSnatchBillView = null;
    btnAgreeServiceView.setOnClickListener(null);
    btnAgreeServiceView = null;
    btnAgreeDrawbackView.setOnClickListener(null);
    btnAgreeDrawbackView = null;
    btnRefuseDrawbackView.setOnClickListener(null);
    btnRefuseDrawbackView = null;
    getLeaveWordView.setOnClickListener(null);
    getLeaveWordView = null;
    getCallPhoneView.setOnClickListener(null);
    getCallPhoneView = null;
    pushLeaveWordView.setOnClickListener(null);
    pushLeaveWordView = null;
    pushCallPhoneView.setOnClickListener(null);
    pushCallPhoneView = null;
  }
}
