package cn.pelmelix.activity.base;

import cn.pelmelix.model.TMEventBusBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelmelix.R;

/**
 * Base of the chat SDK's screens: a title bar (back button, title, right-hand text) over the
 * screen's own layout, and the hooks the screens fill in, called in this order once the views
 * are there: initActivity, the view hooks, the title hooks, the data hooks, the listener hooks.
 */
public abstract class BaseActivity2 extends FragmentActivity implements View.OnClickListener {

    protected Context mContext;
    protected View leftBtn;
    protected TextView titleText;
    protected TextView titleView;
    protected TextView rightText;
    protected View rightLayout;

    private final EventBusRegistrar eventBus = EventBusRegistrar.create(this);

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.kefu_tm_activity_base);
        ViewGroup content = (ViewGroup) findViewById(R.id.comm_content);
        View root = LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        leftBtn = findViewById(R.id.comm_header_leftbtn);
        titleText = (TextView) findViewById(R.id.comm_header_title);
        titleView = titleText;
        rightText = (TextView) findViewById(R.id.comm_header_rightbtn);
        rightLayout = findViewById(R.id.comm_header_rightlin);
        leftBtn.setOnClickListener(this);
        rightText.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        bindViews(this, root);
        initView(this, root);
        initViews(this, root);
        onViewCreated(this, root);
        onViewAttached(this, root);
        onViewReady(this, root);
        // after the views are found: TMDownloadImgActivity's initActivity fills the ones its onViewReady finds
        initActivity();
        initTitle();
        setupTitleBar();
        initData();
        loadImages();
        onDataLoaded();
        initListener();
        initListeners();
        eventBus.register();
    }

    @Override
    protected void onDestroy() {
        eventBus.unregister();
        super.onDestroy();
    }

    /**
     * The chat's events (TMEventBusBean on EventBus), on the main thread while the screen exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TMEventBusBean event) {
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onClick(View view) {
        if (view == leftBtn) {
            finish();
        } else if (view == rightText || view == rightLayout) {
            onTitleRightClick();
        }
    }

    public void initActivity() {
    }

    public void bindViews(Context context, View root) {
    }

    public void initView(Context context, View root) {
    }

    public void initViews(Context context, View root) {
    }

    public void onViewCreated(Context context, View root) {
    }

    public void onViewAttached(Context context, View root) {
    }

    public void onViewReady(Context context, View root) {
    }

    public void initTitle() {
    }

    public void setupTitleBar() {
    }

    public void initData() {
    }

    public void loadImages() {
    }

    public void onDataLoaded() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void onTitleRightClick() {
    }
}
