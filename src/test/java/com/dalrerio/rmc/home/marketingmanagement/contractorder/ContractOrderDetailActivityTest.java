/*
 * Robolectric tests of the contract order detail screen against a ServerRule fixture holding two
 * orders and canned action replies. CO1 has two payment rows, and CO2 has one empty row. The
 * helper order stores a user with the chosen role flags, opens the detail with an orderCode and
 * TypCode, and returns its single list row. Each test then checks which sections and buttons that
 * row shows, or taps an action, follows and saves the started screen, and checks the stored record
 * or the request the server received. The detail field, set by each order call, is the state the
 * steps share.
 */
package com.dalrerio.rmc.home.marketingmanagement.contractorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.home.marketingmanagement.contractorder.activity.ContractOrderAddActivity;
import com.dalrerio.rmc.home.marketingmanagement.contractorder.activity.ContractOrderDetailActivity;
import com.dalrerio.rmc.home.marketingmanagement.contractorder.activity.ContractOrderDetailOkActivity;
import com.dalrerio.rmc.home.marketingmanagement.contractorder.activity.ContractOrderEditTitleActivity;
import com.dalrerio.rmc.home.marketingmanagement.contractorder.activity.ContractOrderFilingActivity;
import com.dalrerio.rmc.home.marketingmanagement.contractorder.activity.ContractOrderRenewOpActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.dalrerio.rmc.home.Screens.all;
import static com.dalrerio.rmc.home.Screens.field;
import static com.dalrerio.rmc.home.Screens.loaded;
import static com.dalrerio.rmc.home.Screens.next;
import static com.dalrerio.rmc.home.Screens.open;
import static com.dalrerio.rmc.home.Screens.root;
import static com.dalrerio.rmc.home.Screens.row;
import static com.dalrerio.rmc.home.Screens.save;
import static com.dalrerio.rmc.home.Screens.texts;
import static com.dalrerio.rmc.home.Screens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContractOrderDetailActivityTest {

    /**
     * CD1 has no invoice yet (InvoiceStatus 0), while CD2 already has application 3; that is why
     * the default TypCode offers 申请开票 for the first row and 删除开票 for the second. Each action reply
     * holds the values later asserted on the record after that call, such as ProjectCode PJ1 after
     * StartProject on CO2.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'ProjectContract': [{'ID': 1, 'OrderCode': 'CO1', 'OrderNo': 'HT-001',"
            + " 'CustomerName': '甲公司', 'TotalPrice': '120000', 'ReceivePrice': 1234.56789, 'InvoicePrice': '0', 'Status': 10,"
            + " 'IsRenewalWarn': true, 'PayeeName': '甲公司', 'TaxNumber': 'T1', 'InvoiceAdsTel': '南京', 'BankAccount': 'B1',"
            + " 'FilingDate': '2026-01-05', 'Method': '1', 'MethodName': '银行转账',"
            + " 'Details': [{'Code': 'CD1', 'Rate': 33.333, 'TotalPrice': '40000', 'InvoiceStatus': 0, 'Status': 10},"
            + " {'Code': 'CD2', 'TotalPrice': '80000', 'InvoiceStatus': 5, 'ApplyID': 3, 'Status': 10}],"
            + " 'MethodList': [{'ID': '1', 'Name': '银行转账'}, {'ID': '2', 'Name': '承兑汇票'}]},"
            + " {'ID': 2, 'OrderCode': 'CO2', 'TotalPrice': '5000', 'ReceivePrice': 0, 'InvoicePrice': '0', 'Status': 10, 'Details': [{}]}],"
            + " 'ProjectContractOrder': [{'ID': 1, 'OrderCode': 'CO2'}], 'ProjectInvoiceApply': [{'ID': 3, 'Code': 'CD2'}],"
            + " 'ParamOption': [{'ID': 1, 'Key': 'AutoProjectOpportunity', 'OptionKeyValue': 'B'}]},"
            + " 'actions': {'ProjectContract/StartProject': {'ProjectCode': 'PJ1'}, 'ProjectContract/Renew': {'RenewStatus': 100},"
            + " 'ProjectContract/RenewOp': {'RenewStatus': -10}, 'ProjectContractOrder/Finish': {'Status': -10}}}");

    private ContractOrderDetailActivity detail;

    /** Opens an order as its list does, for a user with the given role flags, and returns its shown row. */
    private View order(String orderCode, String typCode, String roles) throws Exception {
        // roles is spliced into the user JSON, so "'IsUnitManager': true" yields {'UserName':
        // 'u1', 'IsUnitManager': true}, and an empty string leaves u1 with no flags.
        user("{'UserName': 'u1'" + (roles.isEmpty() ? "" : ", " + roles) + "}");
        Bundle extras = new Bundle();
        extras.putString("orderCode", orderCode);
        extras.putString("TypCode", typCode);
        // detail is kept for later steps, which follow the screens it starts and read its row
        // again.
        detail = open(ContractOrderDetailActivity.class, extras);
        ServerRule.idleUntil(() -> detail.getData().size() == 1);
        return row(root(detail), 0);
    }

    private JsonObject record(String subject, int index) {
        // Reads the server's live store, so it reflects the writes the screens have made.
        return rule.server.records(subject).get(index).getAsJsonObject();
    }

    private static boolean shown(View row, int id) {
        // INVISIBLE and GONE both count as not shown.
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The payment rows' action, "" where it is hidden. */
    private static String actions(View row) {
        // Each btn_apply adds its text, or nothing when hidden, followed by a bar: CO1's two rows
        // give 确认回款|确认回款| under YSHK, and two hidden buttons give ||.
        StringBuilder texts = new StringBuilder();
        for (View button : all(row, R.id.btn_apply)) {
            texts.append(button.getVisibility() == View.VISIBLE ? ((TextView) button).getText() : "").append('|');
        }
        return texts.toString();
    }

    private static void confirm(String text) {
        // Running the main looper first lets the dialog opened by the tap be shown before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null text leaves the input as it is, for confirmations that need no remark.
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.et_dialog_input)).setText(text);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void eachTypCodeLoadsItsSectionsAndActions() throws Exception {
        // Each case holds a TypCode (null meaning none), the expected actions string, and whether
        // line_control_contract shows.
        String[][] cases = {{null, "申请开票|删除开票|", "true"}, {"FWHT", "||", "false"}, {"YSHK", "确认回款|确认回款|", "false"},
                {"KPGL", "开票|开票|", "false"}, {"KPLS", "||", "false"}, {"HKJL", "||", "false"}, {"XMGL", "||", "false"}};
        for (String[] c : cases) {
            View row = order("CO1", c[0], "'IsMarketingManager': true");
            assertTrue(texts(row).contains("HT-001"));
            // CD1's TotalPrice 40000 appears as 回款金额 whatever the TypCode.
            assertTrue(texts(row).contains("回款金额：40000"));
            // The TypCode is the failure message, so a failing case names itself.
            assertEquals(c[0], c[1], actions(row));
            assertEquals(c[0], Boolean.parseBoolean(c[2]), shown(row, R.id.line_control_contract));
            assertEquals(c[0], "XMGL".equals(c[0]), shown(row, R.id.tv_title));
        }
    }

    @Test
    public void archiveIsOfferedToUnitPrincipalAndFinancialManagersOnly() throws Exception {
        // Each case holds role flags, a TypCode, whether 合同归档 is offered, and whether
        // line_control_contract shows. A financial manager alone gets the archive but not the
        // control line, and adding IsSalesManager brings the line back. Under YSHK or HKJL even a
        // unit manager gets neither.
        String[][] cases = {{"'IsUnitManager': true", null, "true", "true"}, {"'IsPrincipalResponsiblePerson': true", null, "true", "true"},
                {"'IsFinancialManager': true", null, "true", "false"}, {"'IsFinancialManager': true, 'IsSalesManager': true", null, "true", "true"},
                {"'IsMarketingManager': true", null, "false", "true"}, {"'IsUnitManager': true", "YSHK", "false", "false"},
                {"'IsUnitManager': true", "HKJL", "false", "false"}, {"'IsFinancialManager': true", "XMGL", "true", "false"}};
        for (String[] c : cases) {
            View row = order("CO1", c[1], c[0]);
            View archive = row.findViewById(R.id.le_filing_date).findViewById(R.id.edit_select);
            // The view counts as offered only when it is visible and labelled 合同归档; a visible view
            // with other text is not an offer.
            boolean offered = archive.getVisibility() == View.VISIBLE && "合同归档".equals(((TextView) archive).getText().toString());
            assertEquals(c[0] + c[1], Boolean.parseBoolean(c[2]), offered);
            assertEquals(c[0] + c[1], Boolean.parseBoolean(c[3]), shown(row, R.id.line_control_contract));
        }
    }

    @Test
    public void moneyIsFormattedAsShown() throws Exception {
        String texts = texts(order("CO1", null, ""));
        // 120000 is expected in upper-case Chinese amount form, ReceivePrice 1234.56789 rounded to
        // four decimals, and Rate 33.333 rounded to two decimals with a percent sign.
        assertTrue(texts, texts.contains("壹拾贰万元整"));
        assertTrue(texts, texts.contains("1234.5679"));
        assertTrue(texts, texts.contains("回款比例：33.33%"));
    }

    @Test
    public void archiveSavesTheFilingDateAndTheOrderReloads() throws Exception {
        View row = order("CO1", null, "'IsUnitManager': true");
        row.findViewById(R.id.le_filing_date).findViewById(R.id.edit_select).performClick();
        // The archive action starts ContractOrderFilingActivity, whose first field in ll_fields is
        // a DateEdit.
        ContractOrderFilingActivity filing = open(ContractOrderFilingActivity.class, next(detail));
        ((DateEdit) ((ViewGroup) filing.findViewById(R.id.ll_fields)).getChildAt(0)).setValue("2026-12-20");
        save(filing);
        // The detail row is looked up anew on each check until it shows the saved date, which must
        // also reach the stored record.
        ServerRule.idleUntil(() -> texts(row(root(detail), 0)).contains("2026-12-20"));
        assertEquals("2026-12-20", record("ProjectContract", 0).get("FilingDate").getAsString());
    }

    @Test
    public void finishVoidsTheOrderWithItsRemark() throws Exception {
        // CO2 is the order with a ProjectContractOrder record, which the Finish reply sets to
        // Status -10.
        order("CO2", null, "").findViewById(R.id.btn_finish).performClick();
        confirm("客户取消");
        // The detail screen is expected to close once the order is voided.
        ServerRule.idleUntil(detail::isFinishing);
        assertEquals(-10, record("ProjectContractOrder", 0).get("Status").getAsInt());
        assertTrue(rule.server.requests().toString().contains("DisableRemarks=客户取消"));
    }

    @Test
    public void startProjectShowsWhenTheOptionAllowsAndStartsIt() throws Exception {
        final View row = order("CO2", null, "");
        // The start button appears only after loading; the test relies on the
        // AutoProjectOpportunity option B to allow it.
        ServerRule.idleUntil(() -> shown(row, R.id.btn_start_project));
        row.findViewById(R.id.btn_start_project).performClick();
        ServerRule.idleUntil(() -> !shown(row, R.id.btn_start_project));
        // Record 1 is CO2, which takes ProjectCode PJ1 from the StartProject reply.
        assertEquals("PJ1", record("ProjectContract", 1).get("ProjectCode").getAsString());
    }

    @Test
    public void receivablesConfirmAPayment() throws Exception {
        // Under YSHK the first button is 确认回款 for CD1.
        all(order("CO1", "YSHK", ""), R.id.btn_apply).get(0).performClick();
        Intent ok = next(detail);
        assertEquals(ContractOrderDetailOkActivity.class.getName(), ok.getComponent().getClassName());
        ContractOrderDetailOkActivity confirm = open(ContractOrderDetailOkActivity.class, ok);
        // Field 0 is the amount; the click that follows picks the second entry of edit_items,
        // matching MethodList entry 2, 承兑汇票.
        field(confirm, 0).setText("40000");
        ((ViewGroup) confirm.findViewById(R.id.edit_items)).getChildAt(1).performClick();
        save(confirm);
        // There are no ProjectContractBack records at the start, so one record means the
        // confirmation was saved.
        ServerRule.idleUntil(() -> rule.server.records("ProjectContractBack").size() == 1);
        JsonObject back = record("ProjectContractBack", 0);
        assertEquals("CD1", back.get("BackCode").getAsString());
        assertEquals("40000", back.get("ReceivePrice").getAsString());
        assertEquals("2", back.get("Method").getAsString());
        assertEquals("承兑汇票", back.get("MethodName").getAsString());
    }

    @Test
    public void editTitleThenRenew() throws Exception {
        View row = order("CO1", null, "");
        row.findViewById(R.id.tv_edit_title).performClick();
        final ContractOrderEditTitleActivity title = open(ContractOrderEditTitleActivity.class, next(detail));
        // Field 0 is read only after loading, when it holds the PayeeName 甲公司.
        ServerRule.idleUntil(() -> loaded(title));
        assertEquals("甲公司", field(title, 0).getText().toString());
        field(title, 0).setText("甲公司南京分公司");
        save(title);
        ServerRule.idleUntil(() -> "甲公司南京分公司".equals(record("ProjectContract", 0).get("PayeeName").getAsString()));

        row(root(detail), 0).findViewById(R.id.btn_renew).performClick();
        final ContractOrderAddActivity renew = open(ContractOrderAddActivity.class, next(detail));
        // The renew screen is ContractOrderAddActivity, told apart by its type extra renew.
        assertEquals("renew", renew.getIntent().getStringExtra("type"));
        ServerRule.idleUntil(() -> loaded(renew));
        // Field 1 is prefilled with the order's TotalPrice 120000.
        assertEquals("120000", field(renew, 1).getText().toString());
        save(renew);
        // After the save the renew button hides, and the record holds RenewStatus 100 from the
        // Renew reply.
        ServerRule.idleUntil(() -> !shown(row(root(detail), 0), R.id.btn_renew));
        assertEquals(100, record("ProjectContract", 0).get("RenewStatus").getAsInt());
    }

    @Test
    public void declineRenewalWithARemark() throws Exception {
        order("CO1", null, "").findViewById(R.id.btn_renew2).performClick();
        ContractOrderRenewOpActivity decline = open(ContractOrderRenewOpActivity.class, next(detail));
        // The remark in field 0 goes out as RenewRemarks; the RenewOp reply sets RenewStatus -10.
        field(decline, 0).setText("不再合作");
        save(decline);
        ServerRule.idleUntil(() -> !shown(row(root(detail), 0), R.id.btn_renew2));
        assertEquals(-10, record("ProjectContract", 0).get("RenewStatus").getAsInt());
        assertTrue(rule.server.requests().toString().contains("RenewRemarks=不再合作"));
    }

    @Test
    public void invoiceIsAppliedForAndItsApplicationDeleted() throws Exception {
        List<View> buttons = all(order("CO1", null, ""), R.id.btn_apply);
        // Button 0 is 申请开票 for CD1; confirming it adds a second ProjectInvoiceApply record.
        buttons.get(0).performClick();
        confirm(null);
        ServerRule.idleUntil(() -> rule.server.records("ProjectInvoiceApply").size() == 2);
        // The buttons are fetched again from the reloaded row before the second tap.
        buttons = all(row(root(detail), 0), R.id.btn_apply);
        // Button 1 is 删除开票 for CD2; confirming it removes application 3 and leaves only the record
        // just added for CD1.
        buttons.get(1).performClick();
        confirm(null);
        ServerRule.idleUntil(() -> rule.server.records("ProjectInvoiceApply").size() == 1);
        assertEquals("CD1", record("ProjectInvoiceApply", 0).get("code").getAsString());
    }
}
