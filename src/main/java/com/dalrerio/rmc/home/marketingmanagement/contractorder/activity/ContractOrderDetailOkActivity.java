package com.dalrerio.rmc.home.marketingmanagement.contractorder.activity;

import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.library.widget.edit.RadioEdit;
import com.dalrerio.rmc.activity.publics.RecordActivity;

import java.util.List;

import ygfx.content.HttpContent;

/**
 * Confirms the payment of one instalment ("BackCode"): the amount, the method (one of
 * "MethodList", starting at "Method", sent with its name as "MethodName") and the date. The order
 * detail reloads after saving.
 */
public class ContractOrderDetailOkActivity extends RecordActivity {

    public ContractOrderDetailOkActivity() {
        super("确认回款", null, HttpContent.ProjectContractBackSave,
                "ReceivePrice", "回款金额", "Method", "回款方式", "PayDate", "回款日期");
        mRefreshTag = "ContractOrderDetailActivity";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected BaseEdit createEdit(String field) {
        if (!"Method".equals(field)) {
            return super.createEdit(field);
        }
        final RadioEdit edit = new RadioEdit(this);
        List<IDNameBean> methods = (List<IDNameBean>) getIntent().getSerializableExtra("MethodList");
        if (methods != null) {
            for (IDNameBean method : methods) {
                edit.addItem(method.getID(), method.getName());
            }
        }
        edit.setOnCheckedChangedListener(new RadioEdit.OnCheckedChangedListener() {
            @Override
            public void onChanged(String key) {
                getIntent().putExtra("MethodName", edit.getDisplayValue());
            }
        });
        return edit;
    }
}
