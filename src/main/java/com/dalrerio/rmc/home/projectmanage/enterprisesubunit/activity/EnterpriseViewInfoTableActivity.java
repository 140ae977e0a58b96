/*
 * Edits a table of rows kept as JSON in a configuration item, using one column per parameter of
 * the item. Rows are read from the "data" extra's value into listData, which the table, the row
 * tools and the finish button all share. In editable mode a tool column inserts, deletes and moves
 * rows, and tapping a data cell opens a dialog that writes into that row's matching ValueN field.
 * "完成" renumbers the rows, posts them in an EnterpriseInfoTableEditEvent and closes the screen.
 */
package com.dalrerio.rmc.home.projectmanage.enterprisesubunit.activity;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import butterknife.BindView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.selected.BaseSelectFormat;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.IDNameExtraBean;
import com.dalrerio.rmc.home.projectmanage.enterprisesubunit.activity.custom.EnterpriseViewInfoTableEditDialog;
import com.dalrerio.rmc.home.projectmanage.enterprisesubunit.activity.custom.ToolBarColumn;
import com.dalrerio.rmc.home.projectmanage.enterprisesubunit.entity.EnterpriseConfigJsonValueBean;
import com.dalrerio.rmc.home.projectmanage.enterprisesubunit.entity.EnterpriseInfoConfigBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.JsonHelper;
import ygfx.event.CommonAttachEvent;
import ygfx.event.EnterpriseInfoTableEditEvent;

public class EnterpriseViewInfoTableActivity extends BaseActivity {
    @BindView(R.id.st_table)
    SmartTable stTable;
    /**
     * Rows currently shown. After initView it is never null and starts with at least one row.
     */
    private List<EnterpriseConfigJsonValueBean> listData;
    private EnterpriseInfoConfigBean masterBean;
    private EnterpriseInfoConfigBean configBean;
    private boolean editable;
    /**
     * Rows currently shown. After initView it is never null and starts with at least one row.
     */
    private int currentPosition;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_enterprise_info_table;
    }

    @Override
    protected boolean isAllowScreenRoate() {
        return true;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Editing is on unless the caller passes "editable" as false.
        editable = getIntent().getBooleanExtra("editable", true);
        masterBean = (EnterpriseInfoConfigBean) getIntent().getSerializableExtra("master_data");
        configBean = (EnterpriseInfoConfigBean) getIntent().getSerializableExtra("data");
        // Keys are rewritten as row indexes ("0", "1", …) just before posting. A row's final key
        // therefore reflects its position after any moves.
        getTitleBar().setRightText("完成", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EnterpriseInfoTableEditEvent event = new EnterpriseInfoTableEditEvent();
                for (int i = 0; i < listData.size(); i++) {
                    listData.get(i).setKey(i + "");
                }
                event.setTableData(listData);
                EventBus.getDefault().post(event);
                finish();
            }
        });
        Type dataType = new TypeToken<List<EnterpriseConfigJsonValueBean>>() {
        }.getType();
        try {
            // A value that fails to parse is only logged, and the null check below then starts an
            // empty list.
            listData = (List<EnterpriseConfigJsonValueBean>) JsonHelper.deserialize(configBean.getValue(), dataType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listData == null) {
            listData = new ArrayList<>();
        }
        // A blank row is added so an empty table still has a row to tap and edit.
        if (listData.size() == 0) {
            listData.add(new EnterpriseConfigJsonValueBean());
        }
        getTitleBar().setTitle(getIntent().getStringExtra("title"));
        int padding = DensityUtils.dp2px(this, 10);
        stTable.getConfig().setVerticalPadding(padding);
        stTable.getConfig().setShowXSequence(false);
        stTable.getConfig().setShowTableTitle(false);
        // The selection box is drawn only for cells whose left edge lies past 100 pixels. Cells
        // further left get no highlight.
        stTable.setSelectFormat(new BaseSelectFormat() {
            @Override
            public void draw(Canvas c, Rect rect, Rect tableRect, TableConfig config) {
                if (rect.left > 100) {//忽略画选中框
                    super.draw(c, rect, tableRect, config);
                }
            }
        });
        refreshData();
    }

    /**
     * Rebuilds every column and the whole TableData from listData. Each structural change calls it
     * again, while single-cell edits only redraw.
     */
    private void refreshData() {
        List<Column> columns = new ArrayList<>();
        ToolBarColumn toolBarColumn = null;
        if (editable) {
            toolBarColumn = new ToolBarColumn(this, stTable);
            // When editing, the tool column sits at index 0, which is why the cell-click handler
            // skips col 0.
            columns.add(toolBarColumn);
        }
        int i = 0;
        // Parameter i maps to field "Value(i+1)", so the third parameter shows each row's Value3.
        for (IDNameExtraBean bean : configBean.getParamList()) {
            Column column = new Column(bean.getName(), getFieldName(i));
            columns.add(column);
            i++;
        }
        TableData<EnterpriseConfigJsonValueBean> tableData = new TableData<>("", listData, columns);
        if (editable) {
            tableData.setOnItemClickListener(new TableData.OnItemClickListener() {
                @Override
                public void onClick(final Column column, final String value, Object o, final int col, final int row) {
                    // col 0 is the tool column, and row indexes listData directly.
                    if (col > 0) {
                        final EnterpriseConfigJsonValueBean bean = listData.get(row);
                        EnterpriseViewInfoTableEditDialog dialog = new EnterpriseViewInfoTableEditDialog(getActivity());
                        dialog.setTextHint("请输入" + column.getColumnName());
                        dialog.setValue(value);
                        dialog.setOnSubmitListener(new EnterpriseViewInfoTableEditDialog.OnSumbitListener() {
                            @Override
                            public boolean onSubmit(String value) {
                                // Only Value1 to Value8 have a case here.
                                switch (column.getFieldName()) {
                                    case "Value1":
                                        bean.setValue1(value);
                                        break;
                                    case "Value2":
                                        bean.setValue2(value);
                                        break;
                                    case "Value3":
                                        bean.setValue3(value);
                                        break;
                                    case "Value4":
                                        bean.setValue4(value);
                                        break;
                                    case "Value5":
                                        bean.setValue5(value);
                                        break;
                                    case "Value6":
                                        bean.setValue6(value);
                                        break;
                                    case "Value7":
                                        bean.setValue7(value);
                                        break;
                                    case "Value8":
                                        bean.setValue8(value);
                                        break;
                                }
                                // Only a redraw is needed here, since the bean was changed in
                                // place and no rows were added or removed.
                                stTable.notifyDataChanged();
                                return true;
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }
        if (editable) {
            toolBarColumn.setOnToolItemClickListener(new ToolBarColumn.OnToolItemClickListener() {
                @Override
                public void onEvent(final int position, int toolItem) {
                    // Tool codes: 0 inserts a blank row below, 1 deletes, 2 moves up and 3 moves
                    // down. Each change waits 200 ms, then touches listData and rebuilds on the UI
                    // thread.
                    if (toolItem == 0) {
                        // An insert goes just below the tapped row. An empty list gets its row at
                        // index 0, because position + 1 would be out of range there.
                        stTable.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (listData.size() == 0) {
                                    listData.add(0, new EnterpriseConfigJsonValueBean());
                                } else {
                                    listData.add(position + 1, new EnterpriseConfigJsonValueBean());
                                }
                                refreshData();
                            }
                        }, 200);
                    } else if (toolItem == 1) {
                        stTable.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listData.remove(position);
                                refreshData();
                            }
                        }, 200);
                    } else if (toolItem == 2) {
                        // A move is a swap with the neighbouring row. Moving up is ignored on row
                        // 0, and moving down is ignored on the last row.
                        if (position != 0) {
                            stTable.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EnterpriseConfigJsonValueBean bean = listData.get(position);
                                    listData.set(position, listData.get(position - 1));
                                    listData.set(position - 1, bean);
                                    refreshData();
                                }
                            }, 200);
                        }
                    } else if (toolItem == 3) {
                        if (position < listData.size() - 1) {
                            stTable.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EnterpriseConfigJsonValueBean bean = listData.get(position);
                                    listData.set(position, listData.get(position + 1));
                                    listData.set(position + 1, bean);
                                    refreshData();
                                }
                            }, 200);
                        }
                    }
                }
            });
            // Column 0 of the table data is set back to the tool column after its listener has
            // been attached.
            tableData.getColumns().set(0, toolBarColumn);
        }
        stTable.setTableData(tableData);
    }

    /**
     * Turns a zero-based parameter index into a field name: 0 gives "Value1" and 7 gives "Value8".
     */
    private String getFieldName(int inc) {
        return "Value" + (inc + 1);
    }

    @Subscribe
    public void onEvent(CommonAttachEvent event) {
    }

}
