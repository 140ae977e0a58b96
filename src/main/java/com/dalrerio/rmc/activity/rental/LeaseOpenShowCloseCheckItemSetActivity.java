package com.dalrerio.rmc.activity.rental;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrerio.library.activity.BaseListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.rentalenterprise.LeaseShopCloseCheckItemBean;
import com.dalrerio.rmc.widget.ImageButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ygfx.event.LeaseShopCloseCheckItemChooseEvent;
import ygfx.event.LeaseShopCloseCheckItemSetEvent;

/**
 * Edits the close-shop check items passed in under "checkItems". Items picked in
 * LeaseShopCloseCheckItemChooseActivity are merged in, and submit posts the list back and
 * finishes.
 */
public class LeaseOpenShowCloseCheckItemSetActivity extends BaseListActivity<LeaseShopCloseCheckItemBean, LeaseOpenShowCloseCheckItemSetActivity.MyViewHolder> {
    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("设定闭店管理的项目");
        setSupport(new PageListSupport<LeaseShopCloseCheckItemBean, MyViewHolder>() {

            // The type and URL are null because the list comes from the intent in loadData, not
            // from a request.
            @Override
            public Type getDataType() {
                return null;
            }

            @Override
            public String getDataUrl() {
                return null;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_open_shop_close_check_item_set;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, LeaseShopCloseCheckItemBean bean, int position) {
                holder.tvName.setText(bean.getCheckItemName());
                holder.ibDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MessageUtils.showConfirm(getSupportFragmentManager(), "您确定要删除此检查项目吗？", new MessageDialog.OnChooseMessageListener() {
                            @Override
                            public boolean onChoose(int which) {
                                // Only choice 1 removes the row. The bean is removed from the
                                // current data by equals.
                                if (which == 1) {
                                    getData().remove(bean);
                                    notifyChanged();
                                }
                                return true;
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    @OnClick({R.id.btn_add, R.id.btn_submit})
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_add) {
            ActivityUtils.launchActivity(getActivity(), LeaseShopCloseCheckItemChooseActivity.class);
        } else {
            LeaseShopCloseCheckItemSetEvent e = new LeaseShopCloseCheckItemSetEvent();
            e.setList(getData());
            EventBus.getDefault().post(e);
            finish();
        }
    }


    /**
     * Incoming items whose CheckItemCode is already listed are skipped. Each added item joins the
     * data before the next one is checked, so repeats within one event are dropped too. For
     * example, existing A plus incoming A,B,B gives A,B. A null list changes nothing.
     */
    @Subscribe
    public void onEvent(LeaseShopCloseCheckItemChooseEvent e) {
        if (e.getList() != null) {
            for (LeaseShopCloseCheckItemBean item : e.getList()) {
                boolean contains = false;
                for (LeaseShopCloseCheckItemBean temp : getData()) {
                    if (StringUtils.isEqual(temp.getCheckItemCode(), item.getCheckItemCode()))
                        contains = true;
                }
                if (!contains) {
                    getData().add(item);
                }
            }
            notifyChanged();
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_lease_open_close_check_item_set;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void loadData() {
        List<LeaseShopCloseCheckItemBean> list = (List<LeaseShopCloseCheckItemBean>) getIntent().getSerializableExtra("checkItems");
        // A missing extra becomes an empty list, so adds and deletes still work.
        setData(list == null ? new ArrayList<LeaseShopCloseCheckItemBean>() : list);
        notifyChanged();
        // Pull and push refresh are off because nothing is fetched.
        plmrv.setPullRefreshEnable(false);
        plmrv.setPushRefreshEnable(false);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.ib_delete)
        public ImageButton ibDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ButtonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_submit)
        public Button btnSubmit;

        public ButtonViewHolder(View itemView) {
            super(itemView);
        }
    }
}
