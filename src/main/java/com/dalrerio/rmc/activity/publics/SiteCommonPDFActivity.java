/*
 * Extends CommonPDFActivity's PDF view with a sign button and an optional share action. initView
 * copies the duty fields and the record id from the intent. onClick then either opens one of two
 * sign screens, chosen by TypeName and given the id or the duty fields, and closes this screen, or
 * shares a link built from the inherited mUrl and mTitle. The SMS share path first asks the server
 * for a short URL in shareSms before opening a messaging app. onActivityResult forwards results to
 * UMShareAPI so the share SDK receives them.
 */
package com.dalrerio.rmc.activity.publics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.hostinghome.activity.GuidelineEntrustedRegPostDutyActivity;
import com.dalrerio.rmc.hostinghome.activity.ResponsibilityDepositPostDutyActivity;
import com.lzy.okgo.model.HttpParams;
import com.umeng.socialize.UMShareAPI;

import ygfx.commons.ShareUtils;
import ygfx.content.HttpContent;

/**
 * 现场打开PDF界面
 */
public class SiteCommonPDFActivity extends CommonPDFActivity
{
    @BindView(R.id.btn_sign)
    protected Button btnSign;
    /**
     * These four intent values are only passed on to the deposit sign screen; this screen never
     * reads them otherwise.
     */
    private String DutyCode;
    private String DutyType;
    private String DepositCompanyCode;
    private String PostName;
    private int mID;
    private boolean isAllowSign;
    private String TypeName;

    @Override
    protected int getViewLayout()
    {
        return R.layout.activity_extend_pdf;
    }

    @Override
    protected void initView(View view)
    {
        super.initView(view);

        tbTitle2.setTitle("文件浏览");
        DutyCode = getIntent().getStringExtra("DutyCode");
        DutyType = getIntent().getStringExtra("DutyType");
        DepositCompanyCode = getIntent().getStringExtra("DepositCompanyCode");
        PostName = getIntent().getStringExtra("PostName");
        TypeName = getIntent().getStringExtra("TypeName");
        // -1 stands for a missing id and is passed on unchanged when the GuidelineEntrustedReg
        // screen is opened.
        mID = getIntent().getIntExtra("id", -1);
        // Signing is allowed unless the caller passes false, so the button shows by default.
        isAllowSign = getIntent().getBooleanExtra("isAllowSign", true);

        btnSign.setVisibility(isAllowSign ? View.VISIBLE : View.GONE);

        // The share icon appears only when the caller asks for it; the activity itself is its
        // listener, and taps are handled in onClick.
        boolean show_share = getIntent().getBooleanExtra("show_share", false);
        if (show_share)
        {
            tbTitle2.setRight2Img(R.drawable.icon_share, this);
        }

        btnSign.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // The base class handles its own views first; this override adds only the sign button and
        // the second right-hand icon.
        super.onClick(v);

        if (v.getId() == R.id.btn_sign)
        {
            // Only TypeName matching GuidelineEntrustedReg takes the id path; every other value
            // sends the four duty strings to the deposit sign screen.
            if (StringUtils.isEqual(TypeName, "GuidelineEntrustedReg"))
            {
                Bundle bundle = new Bundle();
                bundle.putInt("id", mID);
                ActivityUtils.launchActivity(getActivity(), GuidelineEntrustedRegPostDutyActivity.class, bundle);
            }
            else
            {
                Bundle bundle = new Bundle();
                bundle.putString("DutyCode", DutyCode);
                bundle.putString("DutyType", DutyType);
                bundle.putString("DepositCompanyCode", DepositCompanyCode);
                bundle.putString("PostName", PostName);
                ActivityUtils.launchActivity(getActivity(), ResponsibilityDepositPostDutyActivity.class, bundle);
            }

            // The PDF screen finishes after launching either sign screen, so going back from
            // signing skips it.
            finish();
        }
        else if (v.getId() == R.id.ll_right2Img)
        {
            //通用分享接口
            String url = UrlUtils.combineUrl("/app/pdfview?file=" + Uri.encode(mUrl, "/") + "&title=" + Uri.encode(mTitle));
            // mUrl is encoded keeping slashes, so "a/b c.pdf" becomes "a/b%20c.pdf", and the title
            // is fully encoded before combineUrl builds the link; the SMS branch reuses this long
            // URL.
            ShareUtils.share(getActivity(), mTitle, String.format("您收到了一份来自%s平台的%s", getResources().getString(R.string.app_name), mTitle), url,
                    new ShareUtils.OnSmsShareListener()
                    {
                        @Override
                        public void onSmsShare()
                        {
                            shareSms(url);
                        }
                    });
        }
    }

    /**
     * Sends the long link to the server's short-link endpoint and opens SMS only after the reply
     * arrives.
     */
    private void shareSms(String url)
    {
        HttpParams params = new HttpParams();
        params.put("longUrl", url);
        HttpUtils.getInstance().get(getActivity(), HttpContent.GetPublicParseShort, params, new JsonCallback<String>()
        {
            @Override
            public void onSuccess(String shortUrl)
            {
                // No message is opened when the short link comes back null.
                if (shortUrl != null)
                {
                    // ACTION_SENDTO with an empty smsto: address opens a messaging app with only
                    // the body filled in, leaving the recipient to the user.
                    Uri uri = Uri.parse("smsto:");
                    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                    it.putExtra("sms_body", String.format("您收到了一份来自%s平台的%s，详情点击：%s", getResources().getString(R.string.app_name),
                            mTitle, shortUrl));
                    startActivity(it);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK finish shares that return to this activity from
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
