/*
 * Builds the placeholder views a screen shows instead of its content: a load-failure view, a
 * loading view with rotating text, a no-network view and two empty-data views. Each factory
 * inflates with attachToRoot false, so the caller gets a detached view and must add it to the
 * container itself; the container only lets the layout's own layout parameters be resolved. The
 * methods share no state and can be called in any order.
 */
package cn.pelmelix.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pelmelix.R;
import cn.pelmelix.PELMELIXCore;
import cn.pelmelix.utils.TextMarquee;
import app.bizcallback.AppConfig;

public class CommonViews {
    /**
     * 数据加载失败
     */
    public static View createLoadFailView(Context context, ViewGroup container, View.OnClickListener clickListener) {
        View failView = LayoutInflater.from(context).inflate(R.layout.kefu_tm_common_load_data_fail, container, false);

        ImageView imageView = (ImageView) failView.findViewById(R.id.tm_fail_image);
        // The icon depends only on the app-wide support value: when it equals this literal the
        // empty-data icon is used, otherwise the network-error icon.
        if ("britevik".equals(AppConfig.getSupport())) {
            imageView.setBackgroundResource(R.drawable.tm_icon_empty_data);
        } else {
            imageView.setBackgroundResource(R.drawable.tm_net_error_icon);
        }
        // The whole inflated view, not a single button, is the target for the caller's click
        // listener.
        failView.setOnClickListener(clickListener);
        return failView;
    }

    /**
     * 数据加载中
     */
    public static View createLoadingView(Context context, ViewGroup container) {

        // The rotating texts are read through the core singleton's context rather than the passed
        // one, so that singleton must already hold a context when this runs.
        String[] codeArr = PELMELIXCore.getInstance().getContext().getResources().
                getStringArray(R.array.tm_hard_loading_code_id);

        View loadingView = LayoutInflater.from(context).inflate(R.layout.kefu_tm_common_loadding, container, false);

        ProgressBar progressBar = (ProgressBar) loadingView.findViewById(R.id.loadding_pb);
        TextView textView = (TextView) loadingView.findViewById(R.id.tv_loadding);

        // TextMarquee cycles the text view through the array; the progress bar is left as the
        // layout defines it.
        TextMarquee.start(textView, codeArr);

        return loadingView;
    }

    public static View createWifiOffView(Context context, ViewGroup contanier, View.OnClickListener clickListener) {
        View wifiOffView = LayoutInflater.from(context).inflate(R.layout.kefu_tm_common_wifi_off, contanier, false);
        wifiOffView.setOnClickListener(clickListener);
        return wifiOffView;
    }

    public static View createDataNullView(Context context, ViewGroup container) {
        View dataNullView = LayoutInflater.from(context).inflate(R.layout.kefu_tm_common_data_null, container, false);
        TextView textView = (TextView) (dataNullView.findViewById(R.id.tv_data_null));
        textView.setText(R.string.tm_data_null);
        return dataNullView;
    }

    /**
     * Unlike createDataNullView, both the text and the icon come from the caller's resource ids.
     */
    public static View createDataNullViewWithIcon(Context context, ViewGroup container, int stringResId, int drawableResId) {
        View dataNullView = LayoutInflater.from(context).inflate(R.layout.kefu_tm_common_data_null, container, false);
        ImageView imageView = (ImageView) (dataNullView.findViewById(R.id.iv_data_null));
        imageView.setImageResource(drawableResId);
        TextView textView = (TextView) (dataNullView.findViewById(R.id.tv_data_null));
        textView.setText(stringResId);
        return dataNullView;
    }
}
