package com.wellatro.ydknight.ui.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wellatro.ydknight.R;
import com.wellatro.ydknight.adapter.OrdersAdapter;
import com.wellatro.ydknight.base.BaseFragment;
import com.wellatro.ydknight.helper.EventBusHelper;
import com.wellatro.ydknight.helper.loadsir.NoOrderCallback;
import com.wellatro.ydknight.http.HttpBus;
import com.wellatro.ydknight.http.HttpCallBack;
import com.wellatro.ydknight.model.OrderItem;
import com.wellatro.ydknight.model.PageResponse;
import com.wellatro.ydknight.model.PostedEvent;
import com.wellatro.ydknight.model.YDModelResult;
import com.wellatro.ydknight.ui.MainActivity;
import com.wellatro.ydknight.utils.SizeUtil;
import com.wellatro.ydknight.widget.CustomRecyclerView;
import com.wellatro.ydknight.widget.RefreshLayouts;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One order tab of MainActivity: the orders of one status for the dispatch type picked there.
 * Pull-to-refresh reloads from page 1 and load-more appends the next page.
 */
public class OrderListFragment extends BaseFragment {
    /**
     * Views are looked up rather than bound: the pager destroys the views of far tabs, ButterKnife
     * would then clear the fields, and BaseFragment reuses the old root without binding again.
     */
    public RefreshLayouts mRefreshLayout;
    private CustomRecyclerView mRecyclerView;
    /**
     * Order status of this tab (0 新任务, 1 待取货, 4 配送中, 3 申请退款, 5 已完成, 6 已退款).
     */
    public int pageCode;
    private int pageNum;
    /**
     * The screen was left (e.g. for an order's detail); the visible tab reloads on coming back.
     */
    private boolean mLeft;
    private OrdersAdapter mOrdersAdapter;
    private ArrayList<OrderItem> datas = new ArrayList<>();

    public static OrderListFragment newInstance(int code) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageCode = getArguments().getInt("code");
        // Registered for the fragment's whole life: BaseFragment's own flag unregisters when the
        // pager destroys the view, and the kept root never registers again.
        EventBusHelper.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mLeft = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLeft && getUserVisibleHint()) {
            onShow();
        }
        mLeft = false;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        mRefreshLayout = getView(R.id.refreshLayout);
        mRecyclerView = getView(R.id.recyclerView);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        mOrdersAdapter = new OrdersAdapter(this, null, datas);
        mRecyclerView.setItemDivider(SizeUtil.dp10, R.color.bgColor);
        mRecyclerView.setAdapter(mOrdersAdapter);
    }

    @Override
    protected void initData() {
        showLoad();
        loadData(true);
    }

    /**
     * Reloads the first page; called when the tab shows again, after a row action and on pushes.
     */
    @Override
    public void onShow() {
        // Before the first showing the views are not there yet; initData loads then.
        if (mRefreshLayout != null) {
            loadData(true);
        }
    }

    /**
     * isFirstLoad resets pageNum to 1 and, on success, replaces the list instead of appending to
     * it. pageNum only advances after an ok response.
     */
    public void loadData(final boolean isFirstLoad) {
        if (isFirstLoad) {
            pageNum = 1;
        }
        // orderFrom carries MainActivity's dispatch type, orderStatus this tab's code.
        HttpBus.orderList("", getOrderType(), pageCode, pageNum, new HttpCallBack<YDModelResult<PageResponse<OrderItem>>>(this) {
            @Override
            public void onSuc(YDModelResult<PageResponse<OrderItem>> res) {
                if (res.isOk()) {
                    PageResponse page = res.getRealData(PageResponse.class);
                    List<OrderItem> list = page == null ? null : page.getRealList(OrderItem.class);
                    if (isFirstLoad) {
                        showSuccess();
                        datas.clear();
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.setNoMoreData(false);
                        // The tab badges follow the lists.
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).loadOrderCount();
                        }
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    if (page == null || page.isLastPage == 1 || page.isLastPage()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (list != null) {
                        datas.addAll(list);
                    }
                    pageNum++;
                    if (datas.size() <= 0) {
                        mBaseLoadService.showCallback(NoOrderCallback.class);
                    }
                    mOrdersAdapter.notifyDataSetChanged();
                } else {
                    showFail(res.getMessage());
                }
            }
        });
    }

    /**
     * Both indicators are stopped because the failing call may have been a refresh or a load-more.
     * Rows already shown stay; an empty tab shows the error page, which reloads on a tap.
     */
    public void showFail(String message) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        if (datas.isEmpty()) {
            showError(message);
        } else {
            ShowErrorToast(message);
        }
    }

    private int getOrderType() {
        return getActivity() instanceof MainActivity ? ((MainActivity) getActivity()).orderType : 1;
    }

    /**
     * Back from the background, or receiving switched: the visible tab reloads; the others reload
     * when shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostedEvent event) {
        if ((event.getEvent("BACK_TO_FRONT") || event.getEvent("UPDATE_RECEIVE_ORDER")) && getUserVisibleHint()) {
            onShow();
        }
    }

    @Override
    protected void onReloadAction(View v) {
        // A tap on the empty or error page starts over at page 1.
        showLoad();
        loadData(true);
    }
}
