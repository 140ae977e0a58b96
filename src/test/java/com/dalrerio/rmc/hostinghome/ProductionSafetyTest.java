/*
 * Walks both tabs of the production-safety screen. The first tab lists the deposited post holders
 * and opens one of them. The second lists online post-duty documents, whose PDF can be signed.
 * Signing stores a new holder record that carries the document's code, after which the first tab's
 * list must grow to two rows.
 */
package com.dalrerio.rmc.hostinghome;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.hostinghome.activity.ProductionSafetyActivity;
import com.dalrerio.rmc.hostinghome.fragment.ResponsibilityDepositPostDutyFragment;
import com.dalrerio.rmc.hostinghome.fragment.ResponsibilityDepositPostDutyFragment2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The two post-duty tabs; a duty's PDF opens and the duty is signed. */
@RunWith(RobolectricTestRunner.class)
public class ProductionSafetyTest {

    @Rule
    public ServerRule rule = new ServerRule("{'records': {'ResponsibilityOrgPostUserDepositManagey': [{'ID': 1, "
            + "'DepositCompanyCode': 'C1', 'ChnName': '李四', 'OrgName': '生产部', 'PostName': '班组长', 'Status': 10}], "
            + "'ProjectEntrustedOnlineDoc': [{'ID': 1, 'CompanyCode': 'C1', 'Code': 'D1', 'Type': 'Post', 'DepositCompanyCode': 'C1', "
            + "'PostName': '安全管理员', 'TemplateName': '安全管理员岗位责任制', 'PdfAttach': '/Uploads/d1.pdf', 'Status': 10}]}}");

    @Test
    public void bothTabsListAndADutyIsSigned() throws Exception {
        ProductionSafetyActivity screen = Screens.open(ProductionSafetyActivity.class, Screens.extras("CompanyCode", "C1"));
        // Rows are looked up inside the given fragment's view, because each tab holds its own
        // list.
        RecyclerView people = Screens.rows(screen, ResponsibilityDepositPostDutyFragment.class, 1);
        Screens.row(people, 0).performClick();
        Activity person = Screens.openNext(screen);
        Screens.await(person, "姓名", "李四");

        ((ViewPager) screen.findViewById(R.id.vp_pager)).setCurrentItem(1);
        RecyclerView duties = Screens.rows(screen, ResponsibilityDepositPostDutyFragment2.class, 1);
        Screens.row(duties, 0).performClick();
        Activity pdf = Screens.openNext(screen);
        pdf.findViewById(R.id.btn_sign).performClick();
        Activity sign = Screens.openNext(pdf);
        // The sign form is prefilled with the document's post name.
        Screens.await(sign, "岗位", "安全管理员");
        Screens.fill(sign, "姓名", "王五", "签名", "/Uploads/w.png");
        Screens.save(sign);
        // The signature is stored as a new holder record at index 1, whose DutyCode is the
        // document's Code, D1.
        assertEquals("D1", rule.server.records("ResponsibilityOrgPostUserDepositManagey").get(1).getAsJsonObject().get("DutyCode").getAsString());
        // The first tab must then reload to show two holders.
        Screens.rows(screen, ResponsibilityDepositPostDutyFragment.class, 2);
    }
}
