/*
 * Main tabbed screen. It builds the bottom tabs from TabType, changes the title bar per tab, and
 * runs a polling service from init until destroy. The floating snapshot button takes or picks
 * images. The ImageChooseEvent handler uploads them and opens a check-task edit screen chosen by
 * channel. The left title icon opens the code scanner once camera permission is held, and the scan
 * result goes to CaptureUtils. The back key is routed through ExitManager, and a CloseEvent sends
 * the user back to login.
 */
package com.dalrerio.rmc.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.ExitManager;
import com.dalrerio.library.commons.ImageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.AttachmentBean;
import com.dalrerio.library.events.CloseEvent;
import com.dalrerio.library.events.ImageChooseEvent;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.util.manager.ActivityManager;
import com.dalrerio.library.widget.BadgeView;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.common.activity.CommonMessageActivity;
import com.dalrerio.rmc.activity.danger.DangerCheckTaskDetailEditActivity;
import com.dalrerio.rmc.activity.login.activity.LoginActivity;
import com.dalrerio.rmc.fragment.EmptyFragment;
import com.dalrerio.rmc.home.HomeMainsFragment;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseCheckTaskDetailEditActivity;
import com.dalrerio.rmc.mine.MineFragment;
import com.dalrerio.rmc.widget.NoDetachFramentTabHost;
import com.google.zxing.client.android.CaptureActivity2;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.CaptureUtils;
import ygfx.commons.TypeUtils;
import ygfx.content.HttpContent;
import ygfx.event.ReceveNoticeEvent;
import ygfx.event.UpdateNoticeCntEvent;
import ygfx.event.UpdateNoticeEvent;
import ygfx.service.PollingService;
import ygfx.service.PollingUtils;

public class MainActivity extends BaseActivity {
    /**
     * These request codes tell the permission callback and the scan result apart in their
     * handlers.
     */
    private static final int CAMERA_PERMISSION = 110;
    private static final int SCAN_REQUEST_CODE = 100;

    /**
     * Static, so it is shared by all instances. It is set in initView and compared in the
     * ImageChooseEvent handler to throttle uploads.
     */
    private static Date mLastSnapshotDate;

    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.iv_snapshot)
    ImageView ivSnapshot;

    @BindView(R.id.fth_host)
    protected NoDetachFramentTabHost mFthHost;
    private int mUnreadCount;
    private BadgeView mBvCount;
    private ExitManager mExitManager;
    private View mLeftImg;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PollingService service = new PollingService();
        service.getPollingThread();
        // The class and action string must match the startPollingService call in initView for the
        // service to stop.
        PollingUtils.stopPollingService(this, PollingService.class, "my.PollingService");

    }

    @Override
    protected void initView(View view) {
        // Uses the same class and action string as the stop call in onDestroy.
        PollingUtils.startPollingService(this, 1, PollingService.class, "my.PollingService");
        super.initView(view);
        mTbTitle.setVisibility(View.VISIBLE);
        // Set here so the ImageChooseEvent handler always has a time to compare against.
        mLastSnapshotDate = TimeUtil.getNowDate();
        // Passing this as the click listener sends both title icons to onClick below.
        getTitleBar().setRightImg(R.drawable.icon_message, this);
        mLeftImg = getTitleBar().setLeftImg(R.drawable.icon_scan, this);

        mExitManager = new ExitManager(getActivity());
        // Must run before addTab. R.id.fragment is the container that shows each tab's fragment.
        mFthHost.setup(this, getSupportFragmentManager(), R.id.fragment);
        mFthHost.getTabWidget().setDividerDrawable(null);

        for (TabType item : TabType.values()) {
            // In the Jy and CZH channels the snapshot tab is skipped, and both the snapshot button
            // and the scan icon are hidden.
            if (StringUtils.isEqual(item.title, "随手拍")) {

                if (TypeUtils.isJyChannel(getActivity()) || TypeUtils.isCZHChannel(getActivity())) {
                    ivSnapshot.setVisibility(View.GONE);
                    mLeftImg.setVisibility(View.GONE);
                    continue;
                }
            }

            View tabItemView = getTabItemView(item);
            // The tab title is the tab's tag, so onTabChanged receives the title and compares it
            // with "首页".
            TabHost.TabSpec tabSpec = mFthHost.newTabSpec(item.title).setIndicator(tabItemView);
            Bundle bundle = new Bundle();
            bundle.putString("title", item.title);
            mFthHost.addTab(tabSpec, item.fragment, bundle);
        }
        mFthHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The home tab shows the app name, the message icon and, outside the Jy and CZH
                // channels, the scan icon. The other tabs show their own title with no icons.
                if ("首页".equals(tabId)) {
                    getTitleBar().setTitle(getResources().getString(R.string.app_name), false);
                    getTitleBar().setTitleVisible(true);
                    getTitleBar().setLeftImgVisibility(!TypeUtils.isJyChannel(getActivity()) && !TypeUtils.isCZHChannel(getActivity()));
                    getTitleBar().setRightImgVisibility(true);
                    getTitleBar().setSearchBarVisible(false);
                    mTbTitle.setVisibility(View.VISIBLE);
                } else {
                    getTitleBar().setTitle(tabId, false);
                    getTitleBar().setTitleVisible(true);
                    getTitleBar().setLeftImgVisibility(false);
                    getTitleBar().setRightImgVisibility(false);
                    getTitleBar().setSearchBarVisible(false);
                    mTbTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        ivSnapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "main" tag is what the ImageChooseEvent handler checks, so the result comes
                // back to this activity.
                ImageUtils.imageTakePicture(getActivity(), "main", true);
            }
        });
        ivSnapshot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no plain click follows it.
                ImageUtils.imageMultiChoose(getActivity(), 3, "main");
                return true;
            }
        });
    }

    @Subscribe
    public void onEvent(UpdateNoticeCntEvent event) {
    }

    @Subscribe
    public void onEvent(UpdateNoticeEvent event) {
    }

    @Subscribe
    public void onEvent(ReceveNoticeEvent event) {
        mUnreadCount++;
    }

    @Subscribe
    public void onEvent(ImageChooseEvent event) {
        // Only image results tagged "main" by the snapshot button are handled here.
        if (StringUtils.isEqual(ImageChooseEvent.getTag(), "main")) {
            Date date = TimeUtil.getNowDate();
            long diff = date.getTime() - mLastSnapshotDate.getTime();
            // Events within 500 ms of the last handled one are dropped. For example, last at 10000
            // ms and now at 10300 ms gives 300, so it is ignored; at 10600 ms it is handled and
            // becomes the new last time.
            if (diff > 500) {
                mLastSnapshotDate = date;
                List<File> files = ImageUtils.transImageToFile(getActivity(), event.getImages());
                HttpUtils.getInstance().postLoading(getActivity(), HttpContent.UploadFiles, null, files, new JsonCallback<List<AttachmentBean>>() {
                    @Override
                    public void onSuccess(List<AttachmentBean> info) {
                        // An empty upload result opens nothing. The Jg channel opens the supervise
                        // edit screen, and every other channel opens the danger edit screen.
                        if (info.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAdd", true);
                            bundle.putInt("originType", 3);//原始类型 3随手拍
                            bundle.putString("attachs", ImageUtils.joinAttachments(info));
                            if (TypeUtils.isJgChannel(getActivity())) {
                                ActivityUtils.launchActivity(getActivity(), SuperviseCheckTaskDetailEditActivity.class, bundle);
                            } else {
                                ActivityUtils.launchActivity(getActivity(), DangerCheckTaskDetailEditActivity.class, bundle);
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Inflates one bottom tab with its icon and title. All badges start hidden, and only the home
     * tab's badge is kept in mBvCount.
     */
    private View getTabItemView(TabType item) {
        View view = getLayoutInflater().inflate(R.layout.activity_main_tabhost_item, null);
        BadgeView bvCount = view.findViewById(R.id.bv_cnt);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        ivImage.setImageResource(item.logo);
        TextView tvText = view.findViewById(R.id.tv_text);
        tvText.setText(item.title);
        bvCount.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        // INVISIBLE rather than GONE, so the snapshot tab keeps its slot in the tab row while
        // showing nothing.
        if (item == TabType.SNAPSHOT) {
            tvText.setVisibility(View.INVISIBLE);
            ivImage.setVisibility(View.INVISIBLE);
            view.setVisibility(View.INVISIBLE);
        }
        if ("首页".equals(item.title)) {
            mBvCount = bvCount;
        }
        bvCount.hide();
        return view;
    }


    @Override
    public void onEvent(CloseEvent event) {
        // After the base handling, this opens the login screen and finishes every tracked activity
        // except LoginActivity.
        super.onEvent(event);
        ActivityUtils.launchActivity(getActivity(), LoginActivity.class);
        ActivityManager.getAppManager().finishActivityWithout(LoginActivity.class);
    }

    private void startScanActivity() {
        //launch扫码Activity.
        Intent intent = new Intent(this, CaptureActivity2.class);
        //扫码配置
        intent.putExtra("use_defualt_isbn_activity", true);
        // The result comes back in onActivityResult under SCAN_REQUEST_CODE.
        startActivityForResult(intent, SCAN_REQUEST_CODE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ll_leftImg) {
            // Runtime camera permission applies only above API 22. On older versions the scanner
            // starts directly.
            if (Build.VERSION.SDK_INT > 22) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The user's answer arrives in onRequestPermissionsResult under
                    // CAMERA_PERMISSION, which starts the scanner if it was granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
                } else {
                    startScanActivity();
                }
            } else {
                startScanActivity();
            }
        } else if (view.getId() == R.id.ll_rightImg) {
            startActivity(new Intent(this, CommonMessageActivity.class));
        }
    }


    @Override
    protected void initTitle() {
        getTitleBar().setTitle(getResources().getString(R.string.app_name), false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When ExitManager returns false, the key is consumed and the activity stays.
        if (!mExitManager.checkExit(keyCode)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION:
                // grantResults can be empty if the request was interrupted, so the length is
                // checked before index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScanActivity();
                } else {
                    Toast.makeText(this, "请手动打开摄像头权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int checkSelfPermission(String permission) {
        return super.checkSelfPermission(permission);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and a scan with an empty barcode is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCAN_REQUEST_CODE:
                    String barcode = data.getStringExtra("CaptureIsbn");
                    if (!TextUtils.isEmpty(barcode)) {
                        CaptureUtils.detailQRCode(getActivity(), barcode);
                    }
                    break;
            }
        }
    }

    /**
     * Declaration order sets the tab order, and title serves as both the tab tag and the "title"
     * argument. All three constants use the three-argument constructor, so type stays null for
     * each of them.
     */
    public enum TabType {
        HOME("首页", R.drawable.icon_nav_home, HomeMainsFragment.class),
        SNAPSHOT("随手拍", R.drawable.icon_nav_emplyee, EmptyFragment.class),
        MINE("我的", R.drawable.icon_nav_my, MineFragment.class);

        public String title;
        public String type;
        public int logo;
        public Class<?> fragment;

        TabType(String title, int logo, Class<?> fragment) {
            this.title = title;
            this.logo = logo;
            this.fragment = fragment;
        }

        TabType(String title, String type, int logo, Class<?> fragment) {
            this.title = title;
            this.type = type;
            this.logo = logo;
            this.fragment = fragment;
        }
    }
}
