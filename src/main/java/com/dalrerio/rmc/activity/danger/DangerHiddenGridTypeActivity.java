/*
 * Loads the hidden-danger categories from the server and shows them in two three-column grids.
 * Items whose DType equals "1" go in the first grid and all others go in the second. In single
 * mode a tap posts a DangerCheckDangerHiddenEvent with the tapped bean and closes the screen. In
 * multi mode taps toggle beans in the shared mChoosed list, and the title-bar "完成" action posts
 * the chosen codes and names as a CustomPopSingleEvent. Both adapters read mChoosed on every bind,
 * and parseData depends on mChoosed and the adapters that initView creates.
 */
package com.dalrerio.rmc.activity.danger;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.events.CustomPopSingleEvent;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.DangerCheckHiddenTypeBean;
import com.dalrerio.rmc.widget.NoScrollGridView;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ygfx.app.RMCApplication;
import ygfx.content.HttpContent;
import ygfx.event.DangerCheckDangerHiddenEvent;

/**
 * Two instances of the inner GridAdapter share this activity's mChoosed and mIsMutli, so a
 * selection made in one grid is visible to the other.
 */
public class DangerHiddenGridTypeActivity extends BaseActivity {

    @BindView(R.id.grid_view_1)
    NoScrollGridView gridView1;
    @BindView(R.id.grid_view_2)
    NoScrollGridView gridView2;

    /**
     * Holds the DType "1" items, and sceneGridAdapter holds every other item; both start empty
     * until parseData runs.
     */
    private GridAdapter basicGridAdapter;
    private GridAdapter sceneGridAdapter;

    /**
     * Passed back unchanged as the first argument of CustomPopSingleEvent, so the receiver can
     * tell which field the result belongs to.
     */
    private String searchField;
    private boolean mIsMutli;//是否多选
    private List<DangerCheckHiddenTypeBean> mChoosed;//选中分类

    /**
     * Read only in parseData, where it preselects beans whose DCode is in this list; a null or
     * blank value preselects nothing.
     */
    private String choosed;//选中分类Code

    @Override
    protected int getViewLayout() {
        return R.layout.activity_danger_lawgist_grid;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        getTitleBar().setTitle("隐患分类");

        searchField = getIntent().getStringExtra("searchField");
        // The flag defaults to false, so a caller that omits it gets single-tap-and-close
        // behaviour.
        mIsMutli = getIntent().getBooleanExtra("IsMutli", false);
        choosed = getIntent().getStringExtra("choosed");

        mChoosed = new ArrayList<>();

        gridView1.setNumColumns(3);
        gridView2.setNumColumns(3);

        basicGridAdapter = new GridAdapter();
        sceneGridAdapter = new GridAdapter();

        gridView1.setAdapter(basicGridAdapter);
        gridView2.setAdapter(sceneGridAdapter);


        // Only multi mode gets a confirm button; single mode returns its result straight from the
        // cell click.
        if (mIsMutli) {
            getTitleBar().setRightText("完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty selection shows a toast and keeps the screen open, so the event is
                    // never posted with empty lists.
                    if (mChoosed.size() > 0) {
                        List<String> listCode = new ArrayList<>();
                        List<String> listValue = new ArrayList<>();
                        // Codes and names are filled in the same pass, so the i-th code matches
                        // the i-th name; the order is that of mChoosed, meaning preselected items
                        // in server order followed by taps in the order they were made.
                        for (DangerCheckHiddenTypeBean hiddenTypeBean : mChoosed) {
                            listValue.add(hiddenTypeBean.getDName());
                            listCode.add(hiddenTypeBean.getDCode());
                        }

                        EventBus.getDefault().post(new CustomPopSingleEvent(searchField, StringUtils.listToString2(listCode), StringUtils.listToString2(listValue)));
                        finish();
                    } else {
                        MessageUtils.showCusToast(getActivity(), "请至少选择一项");
                    }
                }
            });
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        HttpParams params = new HttpParams();
        // GET request with no parameters; JsonCallback turns the body into a list by using the
        // type returned from getDataType.
        HttpUtils.getInstance().get(getActivity(), HttpContent.DangerLawGistGetDirectories, params, new JsonCallback<List<DangerCheckHiddenTypeBean>>() {
            @Override
            protected Type getDataType() {
                // A TypeToken subclass keeps the generic List<DangerCheckHiddenTypeBean> type,
                // which would otherwise be lost to erasure during parsing.
                return new TypeToken<List<DangerCheckHiddenTypeBean>>() {
                }.getType();
            }

            @Override
            public void onStart(Request<List<DangerCheckHiddenTypeBean>, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(List<DangerCheckHiddenTypeBean> bean) {
                // Grids are filled only here; until this runs datas is null and getCount reports
                // 0, so both grids are empty.
                parseData(bean);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void parseData(List<DangerCheckHiddenTypeBean> bean) {
        List<DangerCheckHiddenTypeBean> basicList = new ArrayList<>();
        List<DangerCheckHiddenTypeBean> sceneList = new ArrayList<>();
        for (DangerCheckHiddenTypeBean typeBean :
                bean) {
            // Only an exact "1" goes to the first grid. For example, DTypes "1", "2" and "3" put
            // one item in basicList and two in sceneList.
            if (StringUtils.isEqual(typeBean.getDType(), "1")) {
                basicList.add(typeBean);
            }else{
                sceneList.add(typeBean);
            }
            // Preselection matches whole codes of the ","-joined choosed string. It fills mChoosed
            // before setDatas redraws the grids, so preselected cells show orange on first draw.
            if (!StringUtils.isNullOrWhiteSpace(choosed)){
                if (StringUtils.stringToList(choosed).contains(typeBean.getDCode())){
                    mChoosed.add(typeBean);
                }
            }
        }

        // Each setDatas call replaces the adapter's list and triggers a redraw, so a second
        // successful load would replace the earlier results rather than add to them.
        basicGridAdapter.setDatas(basicList);
        sceneGridAdapter.setDatas(sceneList);
    }


    /**
     * Caches the tv_content lookup and is stored as the cell view's tag, so a recycled cell skips
     * findViewById.
     */
    public class GridViewHolder {
        private TextView textView;

        public GridViewHolder(View view) {
            textView = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * Inner (non-static) adapter, so it can read the activity's mChoosed and mIsMutli and call
     * finish from a cell click.
     */
    public class GridAdapter extends BaseAdapter {
        public List<DangerCheckHiddenTypeBean> datas;

        /**
         * Keeps the passed list itself as datas and notifies the grid to re-render.
         */
        public void setDatas(List<DangerCheckHiddenTypeBean> list) {
            datas = list;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero items, which keeps the grid empty before the first
            // response arrives.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across a setDatas call.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            GridViewHolder gridViewHolder = null;
            // A new cell is inflated and tagged with its holder only when there is no recycled
            // view to reuse.
            if (convertView == null) {
                view = View.inflate(RMCApplication.context, R.layout.item_grid_view, null);
                gridViewHolder = new GridViewHolder(view);
                view.setTag(gridViewHolder);
            } else {
                view = convertView;
                gridViewHolder = (GridViewHolder) view.getTag();
            }

            final DangerCheckHiddenTypeBean typeBean = datas.get(position);
            gridViewHolder.textView.setText(typeBean.getDName());

            //标记是白色还是橙色
            boolean isChosen = false;
            // Membership is decided by DCode, not object identity, so preselected beans and tapped
            // beans match the same way, and a code that appears in both grids highlights both
            // cells.
            for (int i = 0; i < mChoosed.size(); i++) {
                DangerCheckHiddenTypeBean bean = mChoosed.get(i);
                if (StringUtils.isEqual(bean.getDCode(), typeBean.getDCode())) {
                    isChosen = true;
                    break;
                }
            }

            if (isChosen) {
                gridViewHolder.textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_orange_rect_angle_2dp));
            } else {
                gridViewHolder.textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_gray_rect_angle_2dp));
            }
            // The listener is set again on every bind because recycled cells would otherwise keep
            // a listener for an older position.
            gridViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIsMutli) {
                        //判断是添加还是移除
                        boolean isDelete = false;
                        // Removes the first bean with the same DCode, or appends the tapped bean
                        // when none is found. For example, tapping a chosen cell once removes it,
                        // and tapping it again adds it back at the end.
                        for (int i = 0; i < mChoosed.size(); i++) {
                            DangerCheckHiddenTypeBean bean = mChoosed.get(i);
                            if (StringUtils.isEqual(bean.getDCode(), typeBean.getDCode())) {
                                isDelete = true;
                                mChoosed.remove(i);
                                break;
                            }
                        }
                        if (!isDelete) {
                            mChoosed.add(typeBean);
                        }
                        // Both grids are redrawn because mChoosed is shared and either grid may
                        // contain a cell whose colour must change.
                        basicGridAdapter.notifyDataSetChanged();
                        sceneGridAdapter.notifyDataSetChanged();
                    } else {
                        DangerCheckDangerHiddenEvent dangerCheckDangerHiddenEvent = new DangerCheckDangerHiddenEvent();
                        // Single mode ignores mChoosed and sends only the tapped item, then closes
                        // the screen.
                        DangerCheckHiddenTypeBean typeBean = datas.get(position);
                        dangerCheckDangerHiddenEvent.setDangerCheckHiddenTypeBean(typeBean);
                        //发送隐患分类类别
                        EventBus.getDefault().post(dangerCheckDangerHiddenEvent);
                        finish();
                    }
                }
            });
            return view;
        }
    }
}
