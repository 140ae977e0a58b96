/*
 * Downloads a PDF and renders its pages as list rows on demand. loadData fetches the url into the
 * cache's pdf folder; show opens the file read-only, keeps the descriptor and renderer in fields
 * and installs an adapter whose getView draws one page per row. Both stay open for the screen's
 * life and are closed in onDestroy, renderer first.
 */
package com.dalrerio.rmc.activity.publics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.FileUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.networks.FileDownloadCallback;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.widget.TitleBar;
import com.dalrerio.rmc.R;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;

/**
 * Shows a PDF: the "url" extra (server-relative or absolute) is downloaded into the cache and its
 * pages are drawn one under another, under the "title" extra. A file that can't be drawn is handed
 * to another app. Subclasses may use their own layout if it includes activity_common_pdf; buttons
 * they put on {@link #tbTitle2} with this screen as listener reach {@link #onClick(View)}.
 */
public class CommonPDFActivity extends BaseActivity {
    /** The screen's title bar. */
    protected TitleBar tbTitle2;
    /**
     * A blank url shows "没有文件" and makes no request.
     */
    protected String mUrl;
    protected String mTitle;
    @BindView(R.id.lv_pdf_pages)
    ListView lvPages;
    @BindView(R.id.tv_pdf_state)
    TextView tvState;
    /**
     * Must stay open while mRenderer draws pages; closed only in onDestroy.
     */
    private ParcelFileDescriptor mFile;
    private PdfRenderer mRenderer;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_common_pdf;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tbTitle2 = getTitleBar();
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        setTitle(StringUtils.emptyOrDefault(mTitle, "文件浏览"));
    }

    @Override
    protected void loadData() {
        if (StringUtils.isNullOrWhiteSpace(mUrl)) {
            tvState.setText("没有文件");
            return;
        }
        // Downloads go under the app's cache directory in a "pdf" folder.
        String dir = new File(getCacheDir(), "pdf").getPath();
        HttpUtils.getInstance().download(getActivity(), mUrl, dir, "正在加载", true, new FileDownloadCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                show(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                tvState.setText("文件下载失败");
            }
        });
    }

    private void show(File file) {
        // PdfRenderer throws IOException for a file it can't parse and a RuntimeException such as
        // SecurityException for a password-protected one; both lead to the state message and the
        // hand-off.
        try {
            mFile = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mFile);
        } catch (IOException | RuntimeException e) {
            tvState.setText("无法显示此文件");
            FileUtils.openFile(getActivity(), file.getPath());
            return;
        }
        // The state text is hidden only once the renderer has opened the file.
        tvState.setVisibility(View.GONE);
        lvPages.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mRenderer.getPageCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getActivity());
                image.setAdjustViewBounds(true);
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Every row is drawn anew at the list's width; before layout that width can be 0,
                // so 720 pixels is the minimum.
                image.setImageBitmap(renderPage(position, Math.max(parent.getWidth(), 720)));
                return image;
            }
        });
    }

    /** One page drawn on white, {@code width} pixels wide. */
    private Bitmap renderPage(int index, int width) {
        // try-with-resources closes the page, since PdfRenderer allows only one open page at a
        // time and the next row's openPage would fail otherwise.
        try (PdfRenderer.Page page = mRenderer.openPage(index)) {
            // Keeps the page's aspect: width 1080 and a 612×792 page give 1080×792/612 = 1397
            // after integer division; the max calls guard against zero sizes.
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Pages without their own background would otherwise render over transparent pixels.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }

    @Override
    protected void onDestroy() {
        // The renderer reads through the descriptor, so it is closed before the descriptor.
        try {
            if (mRenderer != null) {
                mRenderer.close();
            }
            if (mFile != null) {
                mFile.close();
            }
        } catch (IOException ignored) {
            // Closing a read-only file: nothing to lose.
        }
        super.onDestroy();
    }
}
