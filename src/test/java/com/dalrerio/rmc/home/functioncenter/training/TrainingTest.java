/*
 * Robolectric tests that walk through the training screens against a ServerRule fixture. A subject
 * list leads to its plan detail. The plan's exam tab opens an exam result, and its resource tab
 * opens the study records of one resource. A credential list narrows by department code before
 * opening a credential. At each step the test waits with ServerRule.idleUntil for the data the
 * screen should show, asserts on the rendered text, then follows the intent the screen started to
 * reach the next screen.
 */
package com.dalrerio.rmc.home.functioncenter.training;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.training.exam.ExamResultActivity;
import com.dalrerio.rmc.home.functioncenter.training.activity.TrainSubjectResStudyListActivity;
import com.dalrerio.rmc.home.functioncenter.training.activity.TrainingComprjPlanDetailActivity;
import com.dalrerio.rmc.home.functioncenter.training.activity.TrainingCredentialDetailActivity;
import com.dalrerio.rmc.home.functioncenter.training.fragment.TrainSubjectFragment;
import com.dalrerio.rmc.home.functioncenter.training.fragment.TrainSubjectGetUserFragment;
import com.dalrerio.rmc.home.functioncenter.training.fragment.TrainSubjectResPageFragment;
import com.dalrerio.rmc.home.functioncenter.training.fragment.TrainingCredentialListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalrerio.rmc.home.Screens.container;
import static com.dalrerio.rmc.home.Screens.fragment;
import static com.dalrerio.rmc.home.Screens.next;
import static com.dalrerio.rmc.home.Screens.open;
import static com.dalrerio.rmc.home.Screens.root;
import static com.dalrerio.rmc.home.Screens.row;
import static com.dalrerio.rmc.home.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    /**
     * The expected counts come straight from this data: one subject, one exam history row, one
     * resource, two study records and two credentials.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {"
            + "'TrainSubject': [{'ID': 1, 'SubjectCode': 'TS1', 'UserName': 'u1', 'SubjectName': '年度培训', 'Exam': {'ExamPassState': '已通过'}}],"
            + "'TrainSubject/GetUserTrainSubjectExamHistoryPageData': [{'ID': 1, 'SubjectCode': 'TS1', 'UserName': 'u1',"
            + " 'ExamName': '安全考试', 'Status': 30, 'IsPass': 1, 'ExamUserPaperID': 11}],"
            + "'TrainSubject/GetUserTrainSubjectResPageData': [{'ID': 2, 'SubjectCode': 'TS1', 'UserName': 'u1', 'ResCode': 'R1',"
            + " 'ResName': '化学品管理', 'CurrentProgress': 66.7, 'AllowShowDetail': true}],"
            + "'ExamUserPaper': [{'ID': 11, 'ExamName': '安全考试', 'Score': '86'}],"
            + "'TrainSubjectResStudy': [{'ID': 1, 'ResCode': 'R1', 'ResName': '化学品管理', 'StudyMinutes': '30'},"
            + " {'ID': 2, 'ResCode': 'R2', 'ResName': '消防'}],"
            + "'TrainCertUser': [{'ID': 1, 'CertName': '电工证', 'CertNo': 'T001', 'DCode': 'D1', 'IsNeedReview': true},"
            + " {'ID': 2, 'CertName': '安全管理证', 'DCode': 'D2'}]}}");

    @Test
    public void aSubjectOpensWithItsExamsAndResources() throws Exception {
        final TrainSubjectFragment subjects = container(TrainSubjectFragment.class, null);
        // The list must hold the single TrainSubject before row 0 exists; its nested
        // Exam.ExamPassState is expected as the line 考试状态：已通过.
        ServerRule.idleUntil(() -> subjects.getData().size() == 1);
        assertTrue(texts(subjects.getView()).contains("考试状态：已通过"));
        row(subjects.getView(), 0).performClick();
        Intent plan = next(subjects.getActivity());
        // Tapping the subject starts the plan screen with the record's SubjectCode TS1 as its
        // subjectCode extra.
        assertEquals("TS1", plan.getStringExtra("subjectCode"));

        final TrainingComprjPlanDetailActivity detail = open(TrainingComprjPlanDetailActivity.class, plan);
        final TrainSubjectGetUserFragment exams = fragment(detail, TrainSubjectGetUserFragment.class);
        ServerRule.idleUntil(() -> exams.getData().size() == 1);
        assertTrue(texts(exams.getView()).contains("已通过"));
        row(exams.getView(), 0).performClick();
        // The exam row carries ExamUserPaperID 11, and the result screen is expected to show Score
        // 86 from ExamUserPaper 11.
        final ExamResultActivity result = open(ExamResultActivity.class, next(detail));
        ServerRule.idleUntil(() -> texts(root(result)).contains("86"));

        ((ViewPager) detail.findViewById(R.id.vp_pager)).setCurrentItem(1);
        // The resource fragment is looked up only after the pager has moved to its second page.
        final TrainSubjectResPageFragment resources = fragment(detail, TrainSubjectResPageFragment.class);
        ServerRule.idleUntil(() -> resources.getData().size() == 1);
        // CurrentProgress 66.7 is expected with a percent sign appended.
        assertTrue(texts(resources.getView()).contains("66.7%"));
        // The study list opens from the ib_new_contract button inside the row, not from a tap on
        // the row itself.
        row(resources.getView(), 0).findViewById(R.id.ib_new_contract).performClick();
        final TrainSubjectResStudyListActivity study = open(TrainSubjectResStudyListActivity.class, next(detail));
        // Two study records exist, R1 and R2, but only one is expected: R1, which belongs to the
        // tapped resource; its StudyMinutes 30 shows as 学习时长(分钟)：30.
        ServerRule.idleUntil(() -> study.getData().size() == 1);
        assertTrue(texts(row(root(study), 0)).contains("学习时长(分钟)：30"));
    }

    @Test
    public void credentialsListOpenAndFilterByDepartment() throws Exception {
        final TrainingCredentialListFragment list = container(TrainingCredentialListFragment.class, null);
        ServerRule.idleUntil(() -> list.getData().size() == 2);
        // D1 matches only 电工证, so after the refresh the list should drop from two rows to one.
        list.refreshByDCode("D1");
        ServerRule.idleUntil(() -> list.getData().size() == 1);
        View first = row(list.getView(), 0);
        assertTrue(texts(first).contains("电工证"));
        first.performClick();
        final TrainingCredentialDetailActivity detail = open(TrainingCredentialDetailActivity.class, next(list.getActivity()));
        // The detail screen is expected to show CertNo T001 of the tapped credential.
        ServerRule.idleUntil(() -> texts(root(detail)).contains("T001"));
    }
}
