package com.dalrerio.rmc.activity.danger;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.DangerTemplateBean;
import com.dalrerio.rmc.fragment.danger.DangerTemplateChooseFragment;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.DangerTemplateChooseEvent;

/**
 * Lets the user pick check templates across several tabs. The current picks are shown in a list
 * and posted as a DangerTemplateChooseEvent when the right title-bar text is tapped.
 */
public class DangerTemplateChooseActivity extends BasePagerActivity {

    @BindView(R.id.lv_selected)
    FixItemListView lv;

    @BindView(R.id.tv_cnt)
    TextView tvCnt;
    private List<DangerTemplateBean> mChoosed;
    private boolean mIsMulti;
    private String mType;

    private BaseAdapter adapter;
    private DangerTemplateBean mSummary = null;

    @Override
    protected void initView(View view) {
        super.initView(view);
        showSearchPopupWindow();
        // Multi-select is the default when the extra is absent. In single mode addChoose replaces
        // the current pick.
        mIsMulti = getIntent().getBooleanExtra("is_multi", true);
        mType = getIntent().getStringExtra("type");
        mChoosed = new ArrayList<>();
        String codes = getIntent().getStringExtra("tCodes");
        String names = getIntent().getStringExtra("tNames");
        // Preselected templates arrive as two comma-separated strings, where the i-th code pairs
        // with the i-th name. For example, codes "A,B" and names "x,y" give (A,x) and (B,y). Only
        // code, name and title are set on each bean.
        if (!StringUtils.isNullOrWhiteSpace(codes) && !StringUtils.isNullOrWhiteSpace(names)) {
            String[] arrCodes = codes.split(",");
            String[] arrNames = names.split(",");
            for (int i = 0; i < arrCodes.length; i++) {
                DangerTemplateBean item = new DangerTemplateBean();
                item.setTCode(arrCodes[i]);
                item.setTName(arrNames[i]);
                item.setTitle(arrNames[i]);
                mChoosed.add(item);
            }
        }

        setTitle("选择检查表");
        getTitleBar().setRightText("完成", this);
        lv.setFixItemCount(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mChoosed.size();
            }

            @Override
            public Object getItem(int position) {
                return mChoosed.get(position);
            }

            @Override
            public long getItemId(int position) {
                return mChoosed.get(position).getID();
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                final DangerTemplateBean item = mChoosed.get(position);
                ChooseTemplateHolder holder;
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_danger_templatechoose_selected, null);
                    holder = new ChooseTemplateHolder();
                    convertView.setTag(holder);
                    ButterKnife.bind(holder, convertView);
                } else {
                    holder = (ChooseTemplateHolder) convertView.getTag();
                }
                holder.tvTitle.setText(item.getTitle());
                // The listener is set on every bind, so a recycled row deletes the item it shows
                // now, not the one it was inflated for.
                holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeChoose(item);
                        adapter.notifyDataSetChanged();
                        // After a removal every page fragment is told to refresh, so the tabs and
                        // this list stay in step. Each fragment is cast to
                        // DangerTemplateChooseFragment.
                        for (Fragment f : getSupportFragmentManager().getFragments())
                            ((DangerTemplateChooseFragment) f).notifyChanged();
                    }
                });
                return convertView;
            }
        };
        lv.setAdapter(adapter);
        refreshCntText();
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        List<PagerSlidingInfo> infoList = new ArrayList<>();
        // Tabs are built only after the option request in loadData succeeds. Until then an empty
        // list is returned. A checkType of ZCLX0008 preselects the last tab; any other value, or
        // none, preselects the first.
        if (optionLoaded) {
            String checkType="";
            if(getIntent()!=null)
                checkType= getIntent().getStringExtra("checkType");

            infoList.add(new PagerSlidingInfo("我的检查表", "Mine", DangerTemplateChooseFragment.class, "type", "UserList")
                    .selected(!StringUtils.isEqual("ZCLX0008",checkType)));
            infoList.add(new PagerSlidingInfo("公司检查表", "Company", DangerTemplateChooseFragment.class, "type", "CompanyList"));
            infoList.add(new PagerSlidingInfo("公司合规检查表", "CompanyCMPLList", DangerTemplateChooseFragment.class, "type", "CompanyCMPLList"));
            // This tab appears only when the server option came back as "1" or "True".
            if (showSys) {
                infoList.add(new PagerSlidingInfo("公共检查表", "Public", DangerTemplateChooseFragment.class, "type", "SysList"));

            }
            infoList.add(new PagerSlidingInfo("新冠肺炎防疫检查表", "SysXGFYList", DangerTemplateChooseFragment.class, "type", "SysXGFYList").selected(StringUtils.isEqual("ZCLX0008",checkType)));
        }
        return infoList;
    }

    private void refreshCntText() {
        tvCnt.setText(String.format("已选择%d个检查表", mChoosed.size()));
    }

    public void addChoose(DangerTemplateBean item) {
        // Duplicates are not checked here; isChoosed matches by TCode.
        if (!mIsMulti) mChoosed.clear();
        mChoosed.add(item);
        adapter.notifyDataSetChanged();
        refreshCntText();
    }

    public void removeChoose(DangerTemplateBean item) {
        // Only the first entry with a matching TCode is removed. Which bean instance was passed in
        // does not matter.
        for (int i = 0; i < mChoosed.size(); i++) {
            if (StringUtils.isEqual(mChoosed.get(i).getTCode(), item.getTCode())) {
                mChoosed.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        refreshCntText();
    }

    public boolean isChoosed(DangerTemplateBean item) {
        for (DangerTemplateBean temp : mChoosed) {
            if (StringUtils.isEqual(temp.getTCode(), item.getTCode()))
                return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_right_text) {
            DangerTemplateChooseEvent e = new DangerTemplateChooseEvent();
            e.setTemplates(mChoosed);
            e.setType(mType);
            EventBus.getDefault().post(e);
            finish();
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_danger_templatechoose_pager;
    }

    public class ChooseTemplateHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.iv_delete)
        public ImageView ivDelete;
    }

    protected boolean optionLoaded;
    protected boolean showSys;

    @Override
    protected void loadData() {
        HttpParams params = new HttpParams();
        params.put("key", "IsDangerSysShow");
        HttpUtils.getInstance().get(getActivity(), HttpContent.ParamOptionGetOptionKeyValue, params, new JsonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The flag is set before refreshTabs so getPagerInfoList builds the tabs. showSys
                // is only ever set to true, never reset.
                optionLoaded = true;
                if (StringUtils.isEqual(s, "1") || StringUtils.isEqual(s, "True"))
                    showSys = true;
                refreshTabs(getPagerInfoList());
            }
        });
    }

}
