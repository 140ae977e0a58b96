package com.dalrerio.rmc.activity.equipment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.rmc.R;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ygfx.event.ChooseHiddenAreaEvent;

/**
 * Base of the tabs of DangerSelectHiddenAreaListActivity: a paged list of areas of one kind. Args:
 * type (sent as dataType), isMulti, eventTag, choosed (comma-joined codes already in the caller's
 * list). With isMulti a row has a check box: rows named in "choosed" show checked and stay so, and
 * a tap on another row toggles it; the host collects the new picks with getChoosed(). Otherwise a
 * tap posts a ChooseHiddenAreaEvent with the row and closes the host.
 */
public abstract class AreaChooseListFragment<T> extends BasePageListFragment<T, AreaChooseListFragment.AreaHolder> {
    /** New picks by area code, so a reload keeps them. */
    private final Map<String, T> mChoosed = new LinkedHashMap<>();
    private List<String> mOldCodes;
    private boolean mIsMulti;

    /** The Gson type of a page: PageBean of T. */
    protected abstract Type getPageType();

    protected abstract String getAreaUrl();

    /** The area code, the one DangerCheckAreaBean keeps for this kind. */
    protected abstract String codeOf(T bean);

    protected abstract String titleOf(T bean);

    protected abstract String subtitleOf(T bean);

    /** Sets the event's type and bean for this kind. */
    protected abstract void fillEvent(ChooseHiddenAreaEvent event, T bean);

    /** The rows picked in multi mode, besides those the caller already had. */
    public List<T> getChoosed() {
        return new ArrayList<>(mChoosed.values());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mIsMulti = getArguments().getBoolean("isMulti");
        mOldCodes = StringUtils.stringToList(getArguments().getString("choosed"));
        setSupport(new PageListSupport<T, AreaHolder>() {
            @Override
            public Type getDataType() {
                return getPageType();
            }

            @Override
            public String getDataUrl() {
                return getAreaUrl();
            }

            @Override
            public int getListViewId() {
                return R.layout.item_check_title_row;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("dataType", getArguments().getString("type"));
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
            }

            @Override
            public void onBindViewHolder(AreaHolder holder, final T bean, int position) {
                final String code = codeOf(bean);
                final boolean old = mOldCodes.contains(code);
                holder.tvTitle.setText(StringUtils.isEmptyValue(titleOf(bean)));
                holder.tvSubtitle.setText(subtitleOf(bean));
                holder.cb.setVisibility(mIsMulti ? View.VISIBLE : View.GONE);
                holder.cb.setEnabled(!old);
                holder.cb.setChecked(old || mChoosed.containsKey(code));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mIsMulti) {
                            ChooseHiddenAreaEvent event = new ChooseHiddenAreaEvent();
                            event.setEventTag(getArguments().getString("eventTag"));
                            fillEvent(event, bean);
                            EventBus.getDefault().post(event);
                            getActivity().finish();
                        } else if (!old) {
                            if (mChoosed.remove(code) == null) {
                                mChoosed.put(code, bean);
                            }
                            notifyChanged();
                        }
                    }
                });
            }
        });
    }

    public static class AreaHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_subtitle)
        TextView tvSubtitle;

        public AreaHolder(View itemView) {
            super(itemView);
        }
    }
}
