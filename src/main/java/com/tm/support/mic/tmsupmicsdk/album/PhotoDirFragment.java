/*
 * Fragment that shows the album's folder list and passes the user's folder choice to
 * PhotoPickerActivity. It builds its own PhotoDirectoryPresenter and gives a DirectoryAdapter the
 * directory list held by the activity's presenter. A tap switches the activity to the grid
 * fragment and then posts the tapped index as a PositionHolder event on the default EventBus. The
 * fragment casts getActivity() to PhotoPickerActivity, so it must be hosted there.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.album.adapter.DirectoryAdapter;
import com.tm.support.mic.tmsupmicsdk.album.listener.PositionHolder;
import com.tm.support.mic.tmsupmicsdk.base2.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 加载目录列表
 */
public class PhotoDirFragment extends BaseFragment<PhotoDirectoryPresenter> implements PhotoPickerView, AdapterView.OnItemClickListener {
    private ListView dirListView;
    private DirectoryAdapter dirAdapter;

    @Override
    public void initView(Context context,View view) {
        dirListView = (ListView) view.findViewById(R.id.directories_lv);

    }

    @Override
    public void initData() {
        dirListView.setOnItemClickListener(this);

    }

    @Override
    public String getName() {
        return getString(R.string.tm_photo_dir_picker_name);
    }

    @Override
    public void initListeners() {
        presenter = new PhotoDirectoryPresenter();
        presenter.attachView(this);
        // initKeyboardHeight returns the presenter's photoDirectories field itself, not a copy,
        // which is the list that setPhotoDirectories clears and refills in place.
        dirAdapter = new DirectoryAdapter(requestManager, ((PhotoPickerActivity) getActivity()).initKeyboardHeight());
        dirListView.setAdapter(dirAdapter);
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The VdsAgent and SensorsData calls only record the click for analytics and do not change
        // navigation.
        VdsAgent.onItemClick(this, parent, view, position, id);
        ((PhotoPickerActivity) getActivity()).showPickerFragment();
        // showPickerFragment runs first and commits its transactions right away, so the grid
        // fragment exists before this folder index is posted.
        EventBus.getDefault().post(new PositionHolder(position));
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tm_fragment_photo_dir_picker;
    }

    /**
     * These action bar callbacks are empty, so the fragment does not react to action bar taps
     * itself.
     */
    @Override
    public void onRightClick() {

    }

    @Override
    public void onFinishClick() {

    }

    @Override
    public void onBackClick() {

    }

    @Override
    public void refreshList() {
        // dirAdapter stays null until initListeners runs, so a refresh that arrives before then is
        // dropped.
        if (null != dirAdapter) {
            dirAdapter.notifyDataSetChanged();
        }
    }
}
