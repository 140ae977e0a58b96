package com.dalrerio.rmc.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.PickerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A level-by-level picker dialog (for example province, then city). A subclass loads the options
 * of each level from the key picked on the level above. Picking on the last allowed level, or
 * confirming, hands the picks to the listener in level order; the path row steps back one level.
 */
public abstract class PickerDialog2 extends DialogFragment {

    /**
     * The result: key is the key of the deepest pick, lastPick its bean, chooseData all picks in level
     * order. Confirming with nothing picked gives "", null and null (no value).
     */
    public interface OnPickerResultListener {
        void onResult(String key, PickerBean lastPick, List<PickerBean> chooseData);
    }

    /** One option: the key that loads its children, and the bean handed back. */
    protected static class PickerItem {
        final String key;
        final PickerBean bean;

        public PickerItem(String key, PickerBean bean) {
            this.key = key;
            this.bean = bean;
        }
    }

    /** Receives the options of a level; an empty list means the level above was the last. */
    protected interface OnLevelLoaded {
        void onLoaded(List<PickerItem> items);
    }

    private int mMaxLevel = 3;
    private String mTitle;
    private String[] mPreset;
    private OnPickerResultListener mListener;
    // The picks so far (one per level) and the options of the level shown.
    private final List<PickerItem> mChosen = new ArrayList<>();
    private final List<PickerItem> mOptions = new ArrayList<>();
    private int mLevel;
    private TextView tvPath;
    private ArrayAdapter<PickerItem> mAdapter;

    /** The number of levels that can be drilled into (3 by default). */
    public void setMaxLevel(int maxLevel) {
        mMaxLevel = Math.max(1, maxLevel);
    }

    /**
     * Opens the dialog. currentValue is the names of the current picks joined with "/" ("A/B");
     * they are picked again level by level as the options arrive.
     */
    protected void open(FragmentManager manager, String currentValue, String title, OnPickerResultListener listener) {
        mTitle = title;
        mListener = listener;
        mPreset = currentValue == null || currentValue.trim().isEmpty() ? null : currentValue.split("/");
        show(manager, getClass().getSimpleName());
    }

    /** Loads the options under parentKey ("" for the first level). */
    protected abstract void loadLevel(String parentKey, OnLevelLoaded callback);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_picker2, container, false);
        ((TextView) view.findViewById(R.id.tv_picker_title)).setText(mTitle);
        tvPath = view.findViewById(R.id.tv_picker_path);
        view.findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver();
            }
        });
        tvPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back one level: drop the deepest pick and show the options it was picked from.
                if (!mChosen.isEmpty()) {
                    mPreset = null;
                    mChosen.remove(mChosen.size() - 1);
                    load(mChosen.size(), false);
                }
            }
        });
        mAdapter = new ArrayAdapter<PickerItem>(inflater.getContext(), android.R.layout.simple_list_item_1, mOptions) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                PickerItem item = getItem(position);
                tv.setText(item.bean.getDName());
                boolean picked = mLevel < mChosen.size() && mChosen.get(mLevel) == item;
                tv.setTextColor(getResources().getColor(picked ? R.color.rw_accent : R.color.rw_text));
                return tv;
            }
        };
        ListView lv = view.findViewById(R.id.lv_picker_options);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                mPreset = null;
                pick(mOptions.get(position), false);
            }
        });
        showPath();
        load(0, true);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void load(final int level, final boolean preset) {
        loadLevel(level == 0 ? "" : mChosen.get(level - 1).key, new OnLevelLoaded() {
            @Override
            public void onLoaded(List<PickerItem> items) {
                if (!isAdded()) {
                    return;
                }
                if (items == null || items.isEmpty()) {
                    // Nothing below a user's pick: that pick is the answer.
                    if (level > 0 && !preset) {
                        deliver();
                    }
                    return;
                }
                mLevel = level;
                mOptions.clear();
                mOptions.addAll(items);
                mAdapter.notifyDataSetChanged();
                showPath();
                if (preset && mPreset != null && level < mPreset.length) {
                    for (PickerItem item : items) {
                        if (mPreset[level].equals(item.bean.getDName())) {
                            pick(item, true);
                            return;
                        }
                    }
                }
            }
        });
    }

    private void pick(PickerItem item, boolean preset) {
        while (mChosen.size() > mLevel) {
            mChosen.remove(mChosen.size() - 1);
        }
        mChosen.add(item);
        showPath();
        mAdapter.notifyDataSetChanged();
        if (mChosen.size() < mMaxLevel) {
            // A preset only goes deeper while it names a deeper level.
            if (!preset || mChosen.size() < mPreset.length) {
                load(mChosen.size(), preset);
            }
        } else if (!preset) {
            deliver();
        }
    }

    private void showPath() {
        if (tvPath == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (PickerItem item : mChosen) {
            sb.append(sb.length() > 0 ? " / " : "").append(item.bean.getDName());
        }
        tvPath.setText(sb.length() > 0 ? sb + "  (点此返回上一级)" : "请选择");
    }

    private void deliver() {
        if (mListener != null) {
            if (mChosen.isEmpty()) {
                mListener.onResult("", null, null);
            } else {
                List<PickerBean> beans = new ArrayList<>();
                for (PickerItem item : mChosen) {
                    beans.add(item.bean);
                }
                PickerItem last = mChosen.get(mChosen.size() - 1);
                mListener.onResult(last.key, last.bean, beans);
            }
        }
        dismiss();
    }
}
