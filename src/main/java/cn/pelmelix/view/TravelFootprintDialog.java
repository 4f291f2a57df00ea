/*
 * A bottom-sheet DialogFragment whose layout is inflated in onCreateView but wired up in onStart:
 * each start reads the footprint DTO from the callback singleton, rebuilds the RecyclerView
 * adapter over its item list, and pins the window to the bottom at full width and 335 dp high. The
 * adapter reports picks through onFootprintSelected, which builds the travel-card message and
 * hands it to the message cache, while the close and no views go through onClick. Both paths end
 * in dismiss, and cancelling by back or outside taps is switched off.
 */
package cn.pelmelix.view;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelmelix.R;
import cn.pelmelix.adapter.FootprintAdapter;
import cn.pelmelix.listener.FootprintItemListener;
import cn.pelmelix.model.TMFootprintDto;
import cn.pelmelix.model.TMFootprintItemInfo;
import cn.pelmelix.model.TMMessageCacheData;
import cn.pelmelix.model.TMXyzMessage;
import cn.pelmelix.tm.PELMELIXCallback;
import cn.pelmelix.utils.ChatUtils;
import cn.pelmelix.utils.DensityUtils;

import com.prirator.tm.android.db.gen.Message;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog listing the footprint items held by PELMELIXCallback. Picking an item posts a
 * travel-card message. The close or "no" views post a no-match message instead.
 */
public class TravelFootprintDialog extends DialogFragment implements View.OnClickListener, FootprintItemListener {

    private View rootView = null;
    private RecyclerView recyclerView = null;
    private FootprintAdapter adapter = null;
    /**
     * Starts empty and is replaced by the DTO's list in onStart; when the DTO is null the adapter
     * is built over whatever list is already held.
     */
    private List<TMFootprintItemInfo> itemList = new ArrayList<TMFootprintItemInfo>();
    //相当于 activity 的 window
    private Window window = null;
    private ImageView closeView;
    private TextView noView;

    /**
     * Kept from onStart so onClick can read the intent JSON for the no-match message.
     */
    private TMFootprintDto footprintDto = null;

    private FootprintItemListener listener = null;
    /**
     * Called from onStart after itemList is settled, since the adapter receives that list; it also
     * registers this dialog as the adapter's item listener.
     */
    private void initRecyclerView(Context context, View view) {
        // 获得RecyclerView对象
        recyclerView = (RecyclerView) view.findViewById(R.id.tm_bottom_dialog_recyclerview);
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // 设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置适配器
        adapter = new FootprintAdapter(context, itemList);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features have to be requested before the fragment puts its view into the dialog,
        // so this is done here rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent; the views inside are looked up later in onStart, not here.
        rootView = inflater.inflate(R.layout.kefu_tm_bottom_dialog, null);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        window = getDialog().getWindow();
        // The transparent background leaves only the inflated layout drawn inside the window.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置动画
        window.setWindowAnimations(R.style.tm_AnimationFade_bottom);

        this.noView = (TextView) rootView.findViewById(R.id.tm_bottom_dialog_no_tv);
        noView.setOnClickListener(this);
        this.closeView = (ImageView)rootView.findViewById(R.id.tm_bottom_dialog_close);
        closeView.setOnClickListener(this);

        // With cancel disabled, back and outside taps do nothing, so the sheet closes only through
        // a pick or the close or no views.
        getDialog().setCancelable(false);
        footprintDto = PELMELIXCallback.getInstance().getFootprintDto();
        if (footprintDto != null) {
            itemList = footprintDto.getInfoList();
        }
        initRecyclerView(getActivity(), rootView);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenW = dm.widthPixels;//获取屏幕宽度

        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.gravity = Gravity.BOTTOM;
        p.width = screenW;
        // DensityUtils converts the fixed 335 dp height to this screen's pixels, while the width
        // is the full screen width in pixels.
        p.height = DensityUtils.dpToPx(this.getActivity(), 335.0F);
        window.setAttributes(p);
    }

    public FootprintItemListener getListener() {
        return listener;
    }

    public void setListener(FootprintItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFootprintSelected(TMFootprintItemInfo item) {
        // The text is the one-line name, falling back to the product name only when the one-line
        // name is null; an empty one-line name is still used.
        Message message = ChatUtils.createTextMessageWithIntent(item.getOneLineName() == null ? item.getProdName() : item.getOneLineName(),item.getIntentJson());
        TMXyzMessage tmXyzMessage = new TMXyzMessage(message);
        tmXyzMessage.setMsgSendFlag(TMXyzMessage.FALG_SEND);
        tmXyzMessage.setMsgType(TMXyzMessage.MSG_TYPE_TRAVEL_CARD);
        // The client id is parsed as a long, so it must be a decimal number or this throws
        // NumberFormatException before anything is posted.
        tmXyzMessage.setmClientMsgId(Long.parseLong(message.getClientId()));
        // The card gets a new info object built from the picked item's fields rather than the
        // picked item itself.
        TMFootprintItemInfo info = new TMFootprintItemInfo(item.getIntentJson(), item.getImageUrl(), item.getProdName(),item.getPeriod(),item.getInsuredAge(),item.getPrice(),item.getProdUrlHttp(),item.getProdUrlApp(),item.getOneLineName());
        tmXyzMessage.setTravelCard(info);
        // Handed to the shared message cache before the dialog closes.
        TMMessageCacheData.getInstance().addXyzMsgToMemoryObserver(tmXyzMessage);
        dismiss();
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Both views act the same; any other id only reaches the tracking call below.
        if (view.getId() == R.id.tm_bottom_dialog_no_tv || view.getId() == R.id.tm_bottom_dialog_close) {
            // The no-match text is posted with the DTO's intent only when both the DTO and its
            // intent JSON exist; otherwise the dialog just closes. Unlike a pick, this message is
            // only marked as sending, with no send flag, type or client id set.
            if (footprintDto != null && footprintDto.getIntentJson() != null) {
                Message message = ChatUtils.createTextMessageWithIntent(this.getString(R.string.tm_has_no_match),footprintDto.getIntentJson());
                TMXyzMessage tmXyzMessage = new TMXyzMessage(message);
                tmXyzMessage.setSendState(TMXyzMessage.SENDING);
                TMMessageCacheData.getInstance().addXyzMsgToMemoryObserver(tmXyzMessage);
            }
            this.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Each of these lifecycle overrides calls the base method first, then reports the event to the
     * tracking helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
