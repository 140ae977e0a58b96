/*
 * Takes a dangerous-operation list through publish, revoke, delete, training sign-off and end
 * confirmation, against a ServerRule whose actions map sets the fields each call returns. The
 * module activity and the list fragment are kept in fields so that holder() and status() can reach
 * row views. holder() returns null for a position that is not bound, and status() passes that null
 * on. Each step waits for the row's status text to change before the next one starts.
 */
package com.dalrerio.rmc.fragment.operation;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.dalrerio.library.widget.FlowCheckGroup;
import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.operation.DangerousOperationActivity;
import com.dalrerio.rmc.activity.operation.OperationEndConfirmActivity;
import com.dalrerio.rmc.activity.operation.OperationTrainSignActivity;
import com.dalrerio.rmc.widget.MultiSignEdit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen qualifier gives the list room to bind every row, so
 * findViewHolderForAdapterPosition finds them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DangerousOperationListFragmentTest {

    /**
     * Records 1 and 2 are Fire and record 3 is HighPlace, and the module opens on the Fire list,
     * which is why two rows load. Publish moves Status from 0 to 5 and swaps publish and delete
     * for revoke, Revoke reverses this, SaveTrainSign clears AllowTrainSign, and SaveEndConfirm
     * sets Status 20.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'OperationDangerous': ["
            + "{'ID': 1, 'DataType': 'Fire', 'ApplyChnName': '张三', 'Status': 0, 'AllowPublish': true, 'AllowDelete': true},"
            + "{'ID': 2, 'DataType': 'Fire', 'ApplyChnName': '李四', 'Status': 10, 'AllowEnd': true, 'AllowTrainSign': true,"
            + " 'EduTrainSignAttach': '/Uploads/t.png', 'EndConfirms': [{'ID': '1', 'Name': '现场已清理'}]},"
            + "{'ID': 3, 'DataType': 'HighPlace', 'ApplyChnName': '王五', 'Status': 5}]},"
            + "'actions': {'OperationDangerous/Publish': {'Status': 5, 'AllowPublish': false, 'AllowRevoke': true, 'AllowDelete': false},"
            + "'OperationDangerous/Revoke': {'Status': 0, 'AllowPublish': true, 'AllowRevoke': false, 'AllowDelete': true},"
            + "'OperationDangerous/SaveTrainSign': {'AllowTrainSign': false},"
            + "'OperationDangerous/SaveEndConfirm': {'Status': 20, 'AllowEnd': false}}}");

    private DangerousOperationActivity module;
    private DangerousOperationListFragment list;

    @Test
    public void rowsOfTheTypeShowTheirStatusAndTheirActionsWork() throws Exception {
        module = Robolectric.buildActivity(DangerousOperationActivity.class).setup().get();
        list = (DangerousOperationListFragment) module.getCurrentFragment();
        // status(1) turning non-null means row 1 is bound, so both rows are on screen.
        ServerRule.idleUntil(() -> status(1) != null);
        assertEquals(2, list.getData().size());
        assertEquals("张三", list.getData().get(0).getApplyChnName());
        assertEquals("未提交", status(0));
        assertEquals("作业中", status(1));

        // Publish takes row 0 from Status 0 to 5, which is shown as "审批中", and revoke returns it
        // to 0.
        confirm(holder(0).ibSubmit);
        ServerRule.idleUntil(() -> "审批中".equals(status(0)));
        confirm(holder(0).ibRevoke);
        ServerRule.idleUntil(() -> "未提交".equals(status(0)));
        // Deleting record 1 moves the Status 10 row up to position 0.
        confirm(holder(0).ibDelete);
        ServerRule.idleUntil(() -> list.getData().size() == 1 && "作业中".equals(status(0)));

        holder(0).ibSign.performClick();
        // The sign screen is built from the intent the row started, so it gets the row's extras.
        OperationTrainSignActivity sign = Robolectric.buildActivity(OperationTrainSignActivity.class,
                shadowOf(module).getNextStartedActivity()).setup().get();
        // mse_train_sign is filled from the record's EduTrainSignAttach, which shows the record
        // has loaded; the other two signatures are set by hand.
        ServerRule.idleUntil(() -> !((MultiSignEdit) sign.findViewById(R.id.mse_train_sign)).getValue().isEmpty());
        ((MultiSignEdit) sign.findViewById(R.id.mse_operation_sign)).setValue("/Uploads/o.png");
        ((MultiSignEdit) sign.findViewById(R.id.mse_guardian_sign)).setValue("/Uploads/g.png");
        sign.findViewById(R.id.btn_submit).performClick();
        // After the save, AllowTrainSign is false, and the rebound row is expected to hide its
        // sign button.
        ServerRule.idleUntil(() -> sign.isFinishing() && holder(0) != null && holder(0).ibSign.getVisibility() == View.GONE);

        holder(0).ibEnd.performClick();
        OperationEndConfirmActivity end = Robolectric.buildActivity(OperationEndConfirmActivity.class,
                shadowOf(module).getNextStartedActivity()).setup().get();
        // The FlowCheckGroup's second child holds the choices; one child is expected, matching the
        // single EndConfirms entry.
        final ViewGroup checks = (ViewGroup) ((FlowCheckGroup) end.findViewById(R.id.fcg_end_confirm)).getChildAt(1);
        ServerRule.idleUntil(() -> checks.getChildCount() == 1);
        // This ticks the choice with ID "1", which the last assertion finds stored as the record's
        // EndConfirm.
        checks.getChildAt(0).performClick();
        for (int id : new int[]{R.id.mse_operation_sign, R.id.mse_guardian_sign, R.id.mse_acceptor_sign}) {
            ((MultiSignEdit) end.findViewById(id)).setValue("/Uploads/s.png");
        }
        end.findViewById(R.id.btn_submit).performClick();
        ServerRule.idleUntil(() -> end.isFinishing() && "已结束".equals(status(0)));
        // With Status 20 the row is expected to hide its tool bar.
        assertEquals(View.GONE, holder(0).llTool.getVisibility());
        assertEquals("1", rule.server.records("OperationDangerous").get(0).getAsJsonObject().get("EndConfirm").getAsString());
    }

    private DangerousOperationListFragment.MyViewHolder holder(int position) {
        PullLoadMoreRecyclerView rows = list.getView().findViewById(R.id.plmrv);
        // This returns null while the row is unbound, for example just after a rebind; status()
        // lets the idleUntil conditions treat that as not yet ready.
        return (DangerousOperationListFragment.MyViewHolder) rows.getRecyclerView().findViewHolderForAdapterPosition(position);
    }

    private String status(int position) {
        return holder(position) == null ? null : holder(position).tvStatus.getText().toString();
    }

    /** Taps a row action and answers its question with 确定. */
    private static void confirm(View action) {
        action.performClick();
        // Idling the main looper after the tap lets the dialog show, so getLatestDialog returns it
        // and not an older one.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
