/*
 * Shows an edit field prefilled from the intent's "value" extra and, when the title bar's
 * right-hand action is tapped, posts an EditItemEvent on the default EventBus and closes. The
 * event carries the intent's "key" and the edited text. The key is held in a field so the click
 * listener returns the same key the caller passed in. The delete icon only clears the text.
 */
package com.dalrerio.rmc.activity.publics;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.rmc.R;

import org.greenrobot.eventbus.EventBus;

import ygfx.event.EditItemEvent;

public class NumberItemEditActivity extends BaseActivity {

    @BindView(R.id.et_item_value)
    EditText etItemValue;
    @BindView(R.id.iv_content_delete)
    ImageView ivContentDelete;
    /**
     * Read once in initData and echoed back unchanged in the posted event.
     */
    private String key;

    @Override
    protected int getViewLayout() {
        return R.layout.common_edit_number_item;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Intent data is loaded here because initData also writes the title and the title bar's
        // right action, not just the edit field.
        initData();
    }

    private void initData() {
        String name = getIntent().getStringExtra("name");
        key = getIntent().getStringExtra("key");
        String value = getIntent().getStringExtra("value");
        setTitle("设置" + name);
        etItemValue.setText(value);
        getTitleBar().setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time, so the event carries the edited value rather than
                // the intent's original; an empty field posts an empty string.
                String value = etItemValue.getText().toString();
                EditItemEvent messageEvent = new EditItemEvent();
                messageEvent.setKey(key);
                messageEvent.setValue(value);
                EventBus.getDefault().post(messageEvent);
                finish();
            }
        });

    }


    /**
     * Only the delete icon is wired to this handler, so the switch has a single case, and clearing
     * the text leaves key untouched.
     */
    @OnClick(R.id.iv_content_delete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_content_delete:
                etItemValue.setText("");
                break;
        }
    }

}
