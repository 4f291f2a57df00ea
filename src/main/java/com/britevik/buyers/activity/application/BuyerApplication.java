/*
 * Application subclass that sets up configuration, SDKs, routing and chat messaging at process
 * start, and holds state shared across screens. attachBaseContext installs MultiDex, and the
 * overridden hooks initSdkConfig and initPush wire shared properties, HTTP settings and push.
 * onCreate loads the config files and then, in the main process only, registers routes, listeners
 * and the chat SDK in a fixed order. It also caps a list of open activities and holds quote and
 * RFQ data that other code sets and reads.
 */
package com.britevik.buyers.activity.application;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;

import cn.pelmelix.TMCustomerAPI;
import cn.pelmelix.tm.PELMELIXCallback;

import com.appsflyer.AppsFlyerLib;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.util2.RxBus;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.britevik.business.UserAgentInterceptor;
import com.britevik.business.interceptor.BusinessInterceptor;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.login.LoginActivity;
import com.britevik.buyers.activity.account.login.RegisterActivity;
import com.britevik.buyers.activity.account.setting.ContactUsActivity;
import com.britevik.buyers.activity.account.setting.ContactUsDetailActivity;
import com.britevik.buyers.activity.company.CompanyDetailActivity;
import com.britevik.buyers.activity.components.ChatLauncher;
import com.britevik.buyers.activity.components.HomeExpandImpl;
import com.britevik.buyers.activity.components.ProductActionHandler;
import com.britevik.buyers.activity.components.PurchaseNotifier;
import com.britevik.buyers.activity.country.CountryDatabase;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.activity.home.home.lowmoq.LowMoqSpecialActivity;
import com.britevik.buyers.activity.home.home.popularproducts.MostPopularProductsActivity;
import com.britevik.buyers.activity.home.videos.choosecategories.ChooseCategoriesActivity;
import com.britevik.buyers.activity.login.PelmeLixLogger;
import com.britevik.buyers.activity.mail.send.MailSendActivity;
import com.britevik.buyers.activity.mail.sendresult.SendResultActivity;
import com.britevik.buyers.activity.message.AutoLoginManager;
import com.britevik.buyers.activity.message.TmMsgCallback;
import com.britevik.buyers.activity.module.easysourcing.LatestQuotes;
import com.britevik.buyers.activity.module.easysourcing.RfqAndQuotations;
import com.britevik.buyers.activity.network.SessionInterceptor;
import com.britevik.buyers.activity.push.UpdateNotifyAdapter;
import com.britevik.buyers.activity.search.SearchEntryActivity;
import com.britevik.buyers.activity.search.category.CategoryEntryIndicateActivity;
import com.britevik.buyers.activity.search.result.SearchResultActivity;
import com.britevik.buyers.activity.sourcingrequest.my.send.PostCustomizedSourcingRequestActivity;
import com.britevik.buyers.activity.special.home.HomeSpecialActivity;
import com.britevik.buyers.search.picsearch.PicSearchActivity;
import com.britevik.buyers.widget.product.detail.ProductDetailActivity;
import com.britevik.buyers.widget.rfq.leaflets.LeafletsActivity;
import com.britevik.buyers.widget.rfq.post.PostSourcingRequestActivity;
import com.britevik.common.AppProperties;
import com.britevik.common.CommonConfig;
import com.britevik.common.log.MobileUtils;
import com.britevik.common.log.StringUtils2;
import com.britevik.components.action.SensorsTracker;
import com.britevik.components.action.VisitorChatManager;
import com.britevik.components.share.ShareSdkConfigurator;
import com.britevik.httpclient.MicHttpClientConfig;
import com.britevik.push.PushManager;
import com.britevik.push.support.PushSupportConfig;
import com.britevik.push.support.model.ProductName;
import com.britevik.router.Router;
import com.britevik.tm.AppEnvironment;
import com.britevik.tm.MessageEventHandler;
import com.britevik.tm.TMessageCustomView;
import com.britevik.tm.PelmeLixManager;
import com.britevik.tm.config.SdkConfig;
import com.britevik.tm.config.SdkConstants;
import com.britevik.videoplayer.PlayerUtils;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.ExpandListenerRegistry;
import com.britevik.widget.common.base.ApplicationContextHolder;
import com.britevik.widget.common.util.LanguageUtil;
import com.tm.support.mic.tmsupmicsdk.util.DisplaySettings;
import com.tm.support.mic.tmsupmicsdk.util.ListenerRegistry;
import com.twitter.sdk.android.core.Twitter;

import lib.common.config.DebugConfig;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class BuyerApplication extends ApplicationContextHolder {

    /**
     * Name of the system property that onCreate reads to choose test mode for TMCustomerAPI.
     */
    private static final String customerServiceTestModeKey = "isCustomerServiceTestMode";
    private static final String chatProcessSuffix = ":chat_core";
    /**
     * appContext and instance stay null until onCreate sets them.
     */
    private static Context appContext;
    private static BuyerApplication instance = null;
    /**
     * Tracked activities in insertion order, oldest first; addActivity caps the list at four.
     */
    private List<Activity> activities = new LinkedList<>();
    private LatestQuotes latestQuotes;
    private RfqAndQuotations rfqAndQuotations;

    static {
        // Runs once when the class loads, before attachBaseContext and onCreate.
        ShareSdkConfigurator.initPlatforms();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static BuyerApplication getInstance() {
        return instance;
    }

    private void initAppsFlyer() {
        // The library is initialised with a listener before startTracking begins sending events.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", new AppsFlyerListener(this), getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);
    }

    /**
     * Four handlers are registered on the shared ExpandListenerRegistry, in this order.
     */
    private void registerMessageHandlers() {
        ExpandListenerRegistry.instance.register(new ProductActionHandler());
        ExpandListenerRegistry.instance.register(new PurchaseNotifier());
        ExpandListenerRegistry.instance.register(new ChatLauncher());
        ExpandListenerRegistry.instance.register(new HomeExpandImpl());
    }

    private void registerRouterRoutes() {
        // Router is initialised before any register call. Each route key is the activity's simple
        // class name, such as "HomeActivity".
        Router.Companion.init(this);
        Router.Companion.register(ProductDetailActivity.class.getSimpleName(), ProductDetailActivity.class);

        Router.Companion.register(ChooseCategoriesActivity.class.getSimpleName(), ChooseCategoriesActivity.class);
        Router.Companion.register(ContactUsActivity.class.getSimpleName(), ContactUsActivity.class);
        Router.Companion.register(ContactUsDetailActivity.class.getSimpleName(), ContactUsDetailActivity.class);
        Router.Companion.register(SendResultActivity.class.getSimpleName(), SendResultActivity.class);
        Router.Companion.register(LoginActivity.class.getSimpleName(), LoginActivity.class);
        Router.Companion.register(RegisterActivity.class.getSimpleName(), RegisterActivity.class);
        Router.Companion.register(MailSendActivity.class.getSimpleName(), MailSendActivity.class);
        Router.Companion.register(CompanyDetailActivity.class.getSimpleName(), CompanyDetailActivity.class);
        Router.Companion.register(PostSourcingRequestActivity.class.getSimpleName(), PostSourcingRequestActivity.class);
        Router.Companion.register(PostCustomizedSourcingRequestActivity.class.getSimpleName(), PostCustomizedSourcingRequestActivity.class);
        Router.Companion.register(HomeActivity.class.getSimpleName(), HomeActivity.class);

        Router.Companion.register(SearchEntryActivity.class.getSimpleName(), SearchEntryActivity.class);
        Router.Companion.register(SearchResultActivity.class.getSimpleName(), SearchResultActivity.class);
        Router.Companion.register(CategoryEntryIndicateActivity.class.getSimpleName(), CategoryEntryIndicateActivity.class);

        Router.Companion.register(HomeSpecialActivity.class.getSimpleName(), HomeSpecialActivity.class);
        Router.Companion.register(MostPopularProductsActivity.class.getSimpleName(), MostPopularProductsActivity.class);
        Router.Companion.register(LowMoqSpecialActivity.class.getSimpleName(), LowMoqSpecialActivity.class);
        Router.Companion.register(PicSearchActivity.class.getSimpleName(), PicSearchActivity.class);
        Router.Companion.register(LeafletsActivity.class.getSimpleName(), LeafletsActivity.class);
    }

    private void initPelmeLix() {
        // Builds the chat SDK config from the application id, the product name, a login handler
        // backed by this application, the yes-button text from resources and the chat time locale.
        SdkConfig sdkConfig = new SdkConfig.SdkConfigBuilder().setApplicationId("com.britevik.buyers.activity")
                .addProductName(ProductName.BUYER_OLD.toString())
                .setLoginInterface(new TmLoginHandler(this))
                .setConfirmSingleButtonText(getResources().getString(R.string.yes))
                .setChatTimeLocale(LanguageUtil.getLocale())
                .setDebug(true)
                .build();
        // Stored globally; onCreate calls this before PelmeLixManager.init.
        SdkConstants.getInstance().setConfig(sdkConfig);
    }

    public void setRfqAndQuotations(RfqAndQuotations rfqAndQuotations) {
        this.rfqAndQuotations = rfqAndQuotations;
    }

    @Override
    protected void onSetup() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context, so it runs after super.attachBaseContext. It
        // also runs before onCreate, so classes in secondary dex files can load from then on.
        MultiDex.install(this);
    }

    @Override
    protected void initSdkConfig() {
        // A single AppProperties built from "app.properties" is handed to five config singletons,
        // so all five see the same values.
        AppProperties appProperties =
                new AppProperties.Builder(getApplicationContext()).setFileName("app.properties").build();
        CommonConfig.getInstance().setAppProperties(appProperties);
        com.britevik.business.AppConfig.getInstance().setAppProperties(appProperties);
        MicHttpClientConfig.getInstance().setAppProperties(appProperties);
        PushSupportConfig.getInstance().setAppProperties(appProperties);
        AppEnvironment.getInstance().setAppProperties(appProperties);

        // Auto-login handling and three interceptors are added to the shared HTTP client
        // configuration.
        MicHttpClientConfig.getInstance().setAutoLoginHandler(AutoLoginManager.getInstance());
        MicHttpClientConfig.getInstance().addInterceptors(new BusinessInterceptor(), new UserAgentInterceptor(), new SessionInterceptor());
        AppEnvironment.getInstance().setBusinessConfig(AnalyticsTracker.INSTANCE);

        com.britevik.business.AppConfig.getInstance().setUpdateNotifyAdapter(new UpdateNotifyAdapter());
        com.britevik.business.AppConfig.getInstance().setAppConfigCallback(new AppConfigCallback(this));
    }

    @Override
    protected void initPush() {
        PushManager.initWithDefaults(this);
    }

    /**
     * These fields are set only through their setters, so the getters return null until something
     * calls them.
     */
    public LatestQuotes getLatestQuotes() {
        return latestQuotes;
    }

    public RfqAndQuotations getRfqAndQuotations() {
        return rfqAndQuotations;
    }

    /**
     * Reads the UMENG_CHANNEL manifest meta-data value. If the package lookup fails, it prints the
     * stack trace and returns an empty string.
     */
    public String getUmengChannel() {
        ApplicationInfo ai = null;
        try {
            ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return ai != null ? ai.metaData.getString("UMENG_CHANNEL") : "";
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LanguageUtil.saveSystemDefaultLanguage();

        DebugConfig.setDebugEnabled(true);
        // The key is read before AppConfig.loadConfigFiles runs, so only a value set earlier
        // counts. Boolean.parseBoolean treats an unset key as false.
        TMCustomerAPI.init(this, Boolean.parseBoolean(System.getProperty(customerServiceTestModeKey)));
        ShareSdkConfigurator.init(getApplicationContext());
        StringUtils2.init(this);
        // The calls above run while getInstance() and getAppContext() still return null.
        instance = this;
        appContext = getApplicationContext();

        // From here on, AppConfig getters can read the values copied in from the two asset files.
        AppConfig.loadConfigFiles(getApplicationContext());

        // Analytics starts in every process, with its channel taken from getUmengChannel.
        GrowingIO.startWithConfiguration(
                this,
                new Configuration().trackAllFragments().setDebugMode(false).setTestMode(false).setChannel(getUmengChannel())
        );

        IntentKeys.screenDensity = appContext.getResources().getDisplayMetrics().density;

        // The rest is set up only in the main process.
        if ("com.britevik.buyers.activity".equals(MobileUtils.getProcessName(getApplicationContext()))) {
            // The process-name check above must match the package name exactly, so any other
            // process skips this whole block. Activity lifecycle events go to
            // BaseActivityGlobalEventHandler for the whole app.
            registerActivityLifecycleCallbacks(new BaseActivityGlobalEventHandler());
            initPelmeLix();
            CountryDatabase.copyDatabase(this);
            Twitter.initialize(this);

            PlayerUtils.context = this;
            registerRouterRoutes();
            registerMessageHandlers();
            // Pending analytics are flushed at startup, and onTrimMemory flushes again when the UI
            // is hidden.
            AnalyticsTracker.instance.flush();
            initAppsFlyer();
            SensorsTracker.INSTANCE.init(this);
            // Each MessageModel posted on RxBus goes to MessageConsumer, which forwards only some
            // message types to EventBus.
            RxBus.getInstance().toObservable(MessageModel.class).subscribe(new MessageConsumer(this));
            TMessageCustomView mtMessageCustomView = new TMessageCustomView();
            // Product-info requests from the chat view go to TmMessageForwarder, and item clicks
            // go to TmNavigator.
            mtMessageCustomView.setGetProductInfo(new TmMessageForwarder(this));
            mtMessageCustomView.setOnItemClickListener(new TmNavigator(this));
            // The custom view and the other listeners are registered before PelmeLixManager.init
            // below.
            ListenerRegistry.setPrimaryListener(mtMessageCustomView);
            ListenerRegistry.setSecondaryListener(new MessageEventHandler());
            DisplaySettings displaySettings = new DisplaySettings();
            displaySettings.setLocale(Locale.ENGLISH);
            ListenerRegistry.setDisplaySettings(displaySettings);
            ListenerRegistry.setTertiaryListener(new PelmeLixLogger());
            PelmeLixManager.INSTANCE.setListener(VisitorChatManager.getDefaultLoginAction());
            PelmeLixManager.INSTANCE.init(getInstance());
            // The message callback is set only after PelmeLixManager.init has run.
            PELMELIXCallback.getInstance().setMsgCallback(new TmMsgCallback());
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI is hidden. Only that level
        // flushes analytics; every other level just reaches the superclass.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            AnalyticsTracker.instance.flush();
        }
    }

    public void setLatestQuotes(LatestQuotes latestQuotes) {
        this.latestQuotes = latestQuotes;
    }

    // Keeps at most four tracked activities; the oldest one is finished.
    public void addActivity(Activity activity) {
        // An activity already in the list is ignored. Adding a fifth distinct activity removes and
        // finishes the first one added, which leaves four.
        if (!activities.contains(activity)) {
            activities.add(activity);
            if (activities.size() > 4) {
                activities.remove(0).finish();
            }
        }
    }

    /**
     * Does nothing when the activity is not tracked. An activity already finished by addActivity
     * has also been removed from the list.
     */
    public void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

}
