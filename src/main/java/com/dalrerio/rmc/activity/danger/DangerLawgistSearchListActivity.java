package com.dalrerio.rmc.activity.danger;

import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.rmc.fragment.danger.DangerLawgistFragment;

/**
 * Keyword search over the basis entries of one tab of DangerLawgistObjectListActivity: hosts a
 * DangerLawgistFragment with this screen's extras (type, IsSelect, ctCode, enterpriseCode), and the
 * title bar's search reloads it with the keyword. With IsSelect a picked entry is posted as
 * DangerCheckTaskEvent and this screen closes with RESULT_OK, which closes the caller too.
 */
public class DangerLawgistSearchListActivity extends BaseFragmentActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(getIntent().getBooleanExtra("IsSelect", false) ? "搜索选择依据" : "搜索依据");
        showSearchPopupWindow();
        setPopWindowSearchHint("请输入隐患描述或依据来源");
        addFragment(DangerLawgistFragment.class, getIntent().getExtras());
    }
}
