package com.dalrerio.library.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows, the RecyclerView adapter and the page requests behind the list bases
 * (BaseListActivity, BasePageListFragment); app code does not use it. Header views sit above the
 * rows, and positions handed to the support never count them. A page arrives through
 * {@link #onPageLoaded}; the base then stores and draws it.
 */
public abstract class PageListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_TYPE = Integer.MIN_VALUE;

    /** The activity or fragment that owns the list; inner holder classes are built on it. */
    private final Object mHost;
    private final List<T> mRows = new ArrayList<>();
    private final List<View> mHeaders = new ArrayList<>();
    private PageListSupport<T, VH> mSupport;
    private PullLoadMoreRecyclerView mListView;
    /** The page of the rows delivered last: page 1 replaces the rows, later pages append. */
    private int mPage = 1;
    private boolean mHasMore;
    /** Number of the latest request; answers to older ones are dropped. */
    private int mRequest;
    private boolean mFetched;

    public PageListAdapter(Object host) {
        mHost = host;
    }

    /** Called with each page that arrives, with the total record count. */
    protected abstract void onPageLoaded(List<T> rows, int total);

    /** Called before the support binds a row. */
    protected void onRowBinding(VH holder, int position) {
    }

    /**
     * Shows the rows in the list view (a fragment's new view after a recreation too; its headers are
     * added again) and answers its pull (page 1) and its end (next page).
     */
    public void attach(final PullLoadMoreRecyclerView listView) {
        if (listView == null) {
            throw new IllegalStateException("The list layout has no R.id.plmrv");
        }
        mListView = listView;
        mHeaders.clear();
        listView.setAdapter(this);
        listView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                fetch(1);
            }

            @Override
            public void onLoadMore() {
                if (mHasMore) {
                    fetch(mPage + 1);
                } else {
                    listView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    public void setSupport(PageListSupport<T, VH> support) {
        mSupport = support;
        notifyDataSetChanged();
    }

    /** The live rows. */
    public List<T> getRows() {
        return mRows;
    }

    /** Copies a delivered page in: page 1 replaces the rows, later pages append. */
    public void putRows(List<T> rows) {
        if (mPage <= 1) {
            mRows.clear();
        }
        if (rows != null) {
            mRows.addAll(rows);
        }
        notifyDataSetChanged();
    }

    /** Replaces the rows (null clears them) and redraws. */
    public void setRows(List<T> rows) {
        mPage = 1;
        putRows(rows);
    }

    public void addHeader(View header) {
        mHeaders.add(header);
        notifyDataSetChanged();
    }

    /** Whether a request was started since the last call. */
    public boolean takeFetched() {
        boolean fetched = mFetched;
        mFetched = false;
        return fetched;
    }

    /**
     * Requests a page of the support's URL with its params and hands the parsed rows to
     * onPageLoaded. A {@code PageBean} body gives rows and total, a bare list its rows, a bean one
     * row. Without URL or type nothing is requested.
     */
    public void fetch(final int page) {
        mFetched = true;
        final PageListSupport<T, VH> support = mSupport;
        final Context context = context();
        final String url = support == null ? null : support.getDataUrl();
        final Type type = support == null ? null : support.getDataType();
        if (url == null || type == null || context == null) {
            if (mListView != null) {
                mListView.setPullLoadMoreCompleted();
            }
            return;
        }
        support.pageIndex = page;
        HttpParams params = new HttpParams();
        support.addExtraParams(params);
        final int request = ++mRequest;
        if (page == 1 && mListView != null) {
            mListView.setRefreshing(true);
        }
        HttpUtils.getInstance().get(context, url, params, new JsonCallback<Object>() {
            @Override
            protected Type getDataType() {
                return type;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                if (request != mRequest || context() == null) {
                    return;
                }
                List<T> rows;
                int total;
                if (data instanceof PageBean) {
                    rows = ((PageBean<T>) data).getRows();
                    total = ((PageBean<T>) data).getTotal();
                } else if (data instanceof List) {
                    rows = (List<T>) data;
                    total = rows.size();
                } else {
                    rows = new ArrayList<>();
                    if (data != null) {
                        rows.add((T) data);
                    }
                    total = rows.size();
                }
                int before = page == 1 ? 0 : mRows.size();
                mHasMore = !rows.isEmpty() && before + rows.size() < total;
                mPage = page;
                onPageLoaded(rows, total);
            }

            @Override
            public void onFinish() {
                if (request == mRequest && mListView != null) {
                    mListView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    private Context context() {
        return mHost instanceof Fragment ? ((Fragment) mHost).getActivity() : (Context) mHost;
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + (mSupport == null ? 0 : mRows.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position < mHeaders.size() ? HEADER_TYPE + position : mSupport.getViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + mHeaders.size()) {
            View header = mHeaders.get(viewType - HEADER_TYPE);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(header) {
            };
            holder.setIsRecyclable(false);
            return holder;
        }
        return mSupport.generateViewHolder(parent.getContext(), mHost, parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int row = position - mHeaders.size();
        if (row >= 0) {
            onRowBinding((VH) holder, row);
            mSupport.onBindViewHolder((VH) holder, mRows.get(row), row);
        }
    }

    /** The holder class a support builds: its own second type argument, else the host's. */
    static Class<?> holderClass(PageListSupport<?, ?> support, Object host) {
        Class<?> cls = typeArgument(support.getClass(), true);
        if ((cls == null || Modifier.isAbstract(cls.getModifiers())) && host != null) {
            Class<?> hostCls = typeArgument(host.getClass(), false);
            if (hostCls != null) {
                cls = hostCls;
            }
        }
        return cls;
    }

    /** The second type argument given to PageListSupport (or to a list base) up the class chain. */
    private static Class<?> typeArgument(Class<?> cls, boolean support) {
        for (; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) type;
                Type[] args = p.getActualTypeArguments();
                Class<?> raw = (Class<?>) p.getRawType();
                boolean match = support ? raw == PageListSupport.class
                        : BaseListActivity.class.isAssignableFrom(raw) || BasePageListFragment.class.isAssignableFrom(raw);
                if (match && args.length == 2) {
                    return args[1] instanceof Class ? (Class<?>) args[1]
                            : args[1] instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) args[1]).getRawType() : null;
                }
            }
        }
        return null;
    }

    /**
     * Builds a holder through its {@code (View)} constructor, or the {@code (Outer, View)} one of an
     * inner class with {@code outer} (or, for a fragment, its activity) as the enclosing instance.
     * Its {@code @BindView} fields are left for ButterKnife.
     */
    public static <H> H newHolder(Class<H> cls, Object outer, View view) {
        if (cls == null) {
            throw new IllegalStateException("No view holder class given");
        }
        Object activity = outer instanceof Fragment ? ((Fragment) outer).getActivity() : view.getContext();
        try {
            for (Constructor<?> c : cls.getDeclaredConstructors()) {
                Class<?>[] p = c.getParameterTypes();
                c.setAccessible(true);
                if (p.length == 1 && p[0].isInstance(view)) {
                    return cls.cast(c.newInstance(view));
                }
                if (p.length == 2 && p[1].isInstance(view)) {
                    for (Object candidate : new Object[]{outer, activity}) {
                        if (p[0].isInstance(candidate)) {
                            return cls.cast(c.newInstance(candidate, view));
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + cls.getName(), e);
        }
        throw new IllegalStateException("No (View) or (enclosing, View) constructor in " + cls.getName());
    }
}
