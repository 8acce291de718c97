/*
 * Brings up the on-device AI runtime in two stages. initialize first stores the context and
 * configuration in the SdkContext singleton. It then gates on API level, database size, loading
 * the native base library through initBaseSo, and having a user adapter. Next it registers a
 * listener with the config service, so the core modules start only after the base config check
 * succeeds. Separately, a Python init callback sets up the downloader, broadcasts a basic config
 * and then unregisters itself. Failures passed to reportInitFailure, and a missing user adapter,
 * mark the SDK as downgraded.
 */
package dai.init;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.noah.dai.imp.a_2;
import com.noah.sdk.service.d;
import com.noah.sdk.util.an;
import com.noah.sdk.util.bh;
import com.taobao.android.alinnpython.AliNNPython;
import com.taobao.android.alinnpython.AliNNPythonInitCallback;
import com.taobao.dai.adapter.MRTWalleConfig;
import com.taobao.downloader.Downloader;
import com.taobao.mrt.MRT;
import com.taobao.mrt.task.MRTJobManager;
import com.taobao.walle.datacollector.WADataCollector;
import com.tmall.android.dai.DAI;
import com.tmall.android.dai.DAIConfiguration;
import com.tmall.android.dai.DBFSInterface;
import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.adapter.AdapterBinder;
import com.tmall.android.dai.internal.behaviorcollect.trigger.TimingTrigger;
import com.tmall.android.dai.internal.compute.ServiceListener;
import com.tmall.android.dai.internal.compute.TaskDispatcher;
import com.tmall.android.dai.internal.config.ConfigService;
import com.tmall.android.dai.internal.database.DAIDatabase;
import com.tmall.android.dai.internal.database.SQLiteDatabase;
import com.tmall.android.dai.internal.datacollector.WADataCollectorPlugin;
import com.tmall.android.dai.internal.jsbridge.WalleJsEventHandle;
import com.tmall.android.dai.internal.jsbridge.WalleJsToJavaBridgeRegisterCallBack;
import com.tmall.android.dai.internal.util.DbUtil;
import com.tmall.android.dai.internal.util.DeviceLevel;
import com.tmall.android.dai.internal.utlink.UtLink;
import com.tmall.android.dai.tasks.DeviceInfoTask;
import com.tmall.android.dai.tasks.DownloadResourceTask;
import com.tmall.android.dai.tasks.ExceptionAlarmTask;
import com.tmall.android.dai.tasks.NetTask;
import com.tmall.android.dai.tasks.OrangeConfigTask;
import com.tmall.android.dai.tasks.ReadInfoTask;

import java.util.HashMap;
import java.util.Map;

import org.tensorflow.contrib.tmall.task.TaskManager;

public class DaiInitializer {
	private static final String logTag = "NoahDAIProxy";
	// walle plugin config
	private static MRTWalleConfig walleConfig;

	/**
	 * Static-only holder; never instantiated.
	 */
	private DaiInitializer() {
	}

	/**
	 * DAI基础功能初始化，成功返回1，不支持返回-2
	 */
	public static synchronized int initBaseSo() {
		//是否已经加载过base so 包
		if (SdkContext.getInstance().isBaseSoLoaded()) {
			// Once the base library is marked loaded, later calls return 1 without touching the
			// Python engine again.
			return 1;
		}
		try {
			// Prefers the context stored by initialize and falls back to the data collector's.
			// With neither, only the new Python engine may continue uninitialized; otherwise the
			// result is -2.
			Context context = SdkContext.getInstance().getContext();
			if (context == null) {
				context = WADataCollector.getInstance().getContext();
			}
			if (context != null) {
				AliNNPython.initialize(context);
			} else {
				if (!AliNNPython.isNewPythonEngine()) {
					return -2;
				}
			}

			String engineInfo = "AliNNPython.isNewPythonEngine():" + AliNNPython.isNewPythonEngine();
			// The loaded flag is set right after loadLibrary and before the database and feature
			// setup, so a later call returns 1 even if those steps threw here.
			if (AliNNPython.nativeAvailable()) {
				System.loadLibrary("walle_base");
				SdkContext.getInstance().setBaseSoLoaded(true);

				new SQLiteDatabase();

				TaskManager.getInstance().initializeAliFeature();
				return 1;
			}
			return -2;
		} catch (Throwable e) {
			return -2;
		}
	}

	/**
	 * Shares the class lock with initBaseSo, so calls never interleave. A null context or
	 * configuration returns before any state is touched.
	 */
	public static synchronized void initialize(final Context context,
											   DAIConfiguration configuration) {
		// Start times for each phase; the durations are computed once registration finishes.
		final long initStart = System.currentTimeMillis();
		if (context == null) {
			return;
		}

		if (configuration == null) {
			return;
		}
		// The application context is stored before the API check, so SdkContext holds it even on
		// devices that stop here.
		SdkContext.getInstance().setContext(context.getApplicationContext());
		// API level 20 and lower are unsupported; nothing else is set up.
		if (Build.VERSION.SDK_INT <= 20) {
			return;
		}

		long hardWareSwitchStart = System.currentTimeMillis();

		// db相关检查
		long dbCheckStart = System.currentTimeMillis();
		if (!DbUtil.checkDbSize()) {
			return;
		}

		// 初始化alipython
		long pythonInitStart = System.currentTimeMillis();
		// Engine failures here are only printed; initBaseSo below decides whether to continue.
		try {
			AliNNPython.initialize(SdkContext.getInstance().getContext());
			AliNNPython.nativeRedirectStdioToLogCat();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		// 动态加载base库
		long baseSoInitStart = System.currentTimeMillis();

		int initRet = initBaseSo();


		// An unsupported result stops before any configuration is stored.
		if (initRet == -2) {
			return;
		}

		long initCommonAlgStart = System.currentTimeMillis();


		SdkContext.getInstance().setApiConfig(configuration.apiConfig);
		SdkContext.getInstance().setDebugMode(configuration.isDebugMode());
		SdkContext.getInstance().setConfiguration(configuration);

		// 注册用户adapter
		if (configuration.getUserAdapterClass() != null) {
			AdapterBinder.registerUserAdapter(configuration.getUserAdapterClass());
		} else if (configuration.getUserAdapter() != null) {
			AdapterBinder.registerUserAdapter(configuration.getUserAdapter());
		} else {
			SdkContext.getInstance().setDaiDowngrade(true);
			return;
		}

		// Marks the synchronous part done; the core modules start later, inside the listener.
		DAI.mInit = true;
		final long cmdStart = System.currentTimeMillis();

		//依赖配置服务 BaseConfig 更新结果，作为初始化 DAI 核心模块的门槛。
		SdkContext.getInstance().getConfigService()
				.setBaseConfigCheckListener(new ConfigService.BaseConfigCheckSuccessListener() {
					// The flag is set before any step runs, so repeated calls return at once, even
					// if an earlier run stopped on a failure.
					public void onSuccess() {
						if (SdkContext.getInstance().isInitWalleCore()) {
							//已初始化完成
							return;
						}
						SdkContext.getInstance().setInitWalleCore(true);

						// 1. 上传模块
						try {
							UtLink.setTraceEnable(false);
						} catch (Throwable e) {
							e.printStackTrace();
						}

						// 2.SQLite
						try {
							// Creating the database instance eagerly surfaces failures here; code
							// 49 aborts every later step.
							DAIDatabase.getInstance();
						} catch (Throwable e) {
							reportInitFailure(49, e.getMessage());
							return;
						}

						// 3.采集模块
						try {
							// Collector failures are swallowed, and initialization continues
							// without it.
							WADataCollector.initialize(context);
							WADataCollectorPlugin.registerPlugin();
						} catch (Throwable e) {
						}

						// 5.监听模块
						try {
							// Monitor tasks use fixed ids 8 to 13. If one throws, the tasks after
							// it are skipped, but initialization continues.
							TaskDispatcher.getInstance().addTaskInner(
									8, new NetTask());
							TaskDispatcher.getInstance().addTaskInner(
									9, new ReadInfoTask());
							TaskDispatcher.getInstance().addTaskInner(
									10, new OrangeConfigTask());
							TaskDispatcher.getInstance().addTaskInner(
									11, new DeviceInfoTask(SdkContext.getInstance().getContext()));
							TaskDispatcher.getInstance().addTaskInner(
									12, new ExceptionAlarmTask());
							TaskDispatcher.getInstance().addTaskInner(
									13, new DownloadResourceTask());
						} catch (Throwable e) {
							e.printStackTrace();
						}

						try {
							// Failure reports code 181, the same code used for table registration
							// below.
							TaskManager.getInstance().addListener(new ServiceListener());
						} catch (Throwable e) {
							reportInitFailure(181, e.getMessage());
							return;
						}

						// 6.数据库模块
						try {
							DBFSInterface.nativeSetRegistrableTables(SdkContext.getInstance()
									.getRegistrableTables());
						} catch (Throwable e) {
							reportInitFailure(181, e.getMessage());
							return;
						}

						// 注册JS bridge回调
						try {
							// Handlers with no registered callback are skipped.
							String[] handlerNames = {
									"WVDAIHandler",
									"WVTaobaoDeviceAIWithParam",
							};
							for (String handlerName : handlerNames) {
								WalleJsToJavaBridgeRegisterCallBack callback = WalleJsEventHandle
										.getRegisterCallbackMap(handlerName);
								if (callback != null) {
									callback.register();
								}
							}
							WalleJsEventHandle.checkAndTryOpenRealTimeDebug();
						} catch (Throwable e) {
						}

						Map<String, Object> deviceDCCarry = new HashMap<String, Object>(3);
						deviceDCCarry.put("deviceLevel", DeviceLevel.getDeviceLevel());
						String carrayInfo = "device_coverage: " + deviceDCCarry;

						MRT.init(context);

						// 申请MRT线程池，配置值为负时使用默认值
						String highPriorityLimitKey = "dai_high_priority_thread_count";
						int highPriorityThreadCount = d.r().b().a(highPriorityLimitKey, 2);
						// Negative configured counts fall back to the defaults, e.g. -1 gives 2
						// high-priority and 1 low-priority threads; zero is passed through
						// unchanged.
						int highThreadCount = highPriorityThreadCount >= 0 ? highPriorityThreadCount : 2;
						String lowPriorityLimitKey = "dai_low_priority_thread_count";
						int lowPriorityThreadCount = d.r().b().a(lowPriorityLimitKey, 1);
						int lowThreadCount = lowPriorityThreadCount >= 0 ? lowPriorityThreadCount : 1;

						// The pools are created before registerTasks, so the walle tasks are
						// registered after the pools exist.
						MRTJobManager.getInstance().createThreadPool(highThreadCount, lowThreadCount, "ODCP");

						an.a(DAI.class, "available", true);
						registerTasks();
						//通知dai使用方dai初始化完成
						try {
							// setPackage limits delivery of the completion broadcast to this app's
							// own package.
							Intent intent = new Intent("com.tmall.android.dai.intent.action.INITIALIZE_COMPLETE");
							intent.setPackage(SdkContext.getInstance().getContext().getPackageName());
							SdkContext.getInstance().getContext().sendBroadcast(intent);
						} catch (Throwable e) {
							e.getMessage();
						}
						TimingTrigger.getInstance().startTimingTask();
					}
				});
		// The listener is set first, so it is in place whenever a config update result arrives.
		SdkContext.getInstance().getConfigService().registerConfigUpdate();

		AliNNPython.registerPythonInitCallback(initCallback);

		// Each phase is the gap between consecutive start times, e.g. dbCheckStart 1000 and
		// pythonInitStart 1030 give a 30 ms db check. cmdStart2Long covers only the registrations,
		// not the listener's work.
		long initFinish = System.currentTimeMillis() - initStart;
		long initConfigSwitchfinishLong = hardWareSwitchStart - initStart;
		long hardWareSwitchStartLong = dbCheckStart - hardWareSwitchStart;
		long dbCheckStartLong = pythonInitStart - dbCheckStart;
		long pythonInitStartLong = baseSoInitStart - pythonInitStart;
		long baseSoInitStartLong = initCommonAlgStart - baseSoInitStart;
		long initCommonAlgStartLong = cmdStart - initCommonAlgStart;
		long cmdStart2Long = System.currentTimeMillis() - cmdStart;

		String initSdkLogTime = "Initialization takes " +
				",orange switch:" + initConfigSwitchfinishLong +
				",Hardware switch :" + hardWareSwitchStartLong +
				",db check:" + dbCheckStartLong +
				",python init:" + pythonInitStartLong +
				",base so:" + baseSoInitStartLong +
				",monitor thread:" + initCommonAlgStartLong +
				",so load :" + cmdStart2Long;
		String analyzeInitTime = "dai_init_all:" + initFinish +
				"ms dai_init_orange_switch:" + initConfigSwitchfinishLong +
				" dai_init_db_check:" + dbCheckStartLong +
				" dai_init_python_init:" + pythonInitStartLong +
				" dai_init_base_so:" + baseSoInitStartLong;
		Map<String, String> initTime = new HashMap<String, String>(7);
		initTime.put("dai_init_all", initFinish + "");
		initTime.put("dai_init_orange_switch", initConfigSwitchfinishLong + "");
		initTime.put("dai_init_db_check", dbCheckStartLong + "");
		initTime.put("dai_init_python_init", pythonInitStartLong + "");
		initTime.put("dai_init_base_so", baseSoInitStartLong + "");
	}

	/**
	 * Both outcomes unregister the callback. The unregister call is wrapped in a Runnable instead
	 * of being made inside the callback itself.
	 */
	private static AliNNPythonInitCallback initCallback = new AliNNPythonInitCallback() {
		public void onSuccess(Map result) {
			DaiInitializer.initDownloader();
			DaiInitializer.broadcastBasicConfig();
			unregisterCallback();
		}

		public void onFailure(Exception e) {
			unregisterCallback();
		}

		private void unregisterCallback() {
			bh.a(1, new Runnable() {
				@Override
				public void run() {
					// The static getter is used because the anonymous instance cannot name itself
					// through the field initializer.
					AliNNPython.unregisterPythonInitCallback(DaiInitializer.getInitCallback());
				}
			});
		}
	};

	public static AliNNPythonInitCallback getInitCallback() {
		return initCallback;
	}

	/**
	 * Every reported failure marks the SDK downgraded, which later checks of SdkContext can read.
	 */
	public static void reportInitFailure(int errCode, String errDesc) {
		handleInitFailure(errCode, errDesc);
	}

	private static void handleInitFailure(int errCode, String errDesc) {
		SdkContext.getInstance().setDaiDowngrade(true);
		String msg =
				"initializeFailure, " + "errorCode: " + errCode + " ,errorMessage: " + errDesc;
	}

	/**
	 * 注册walle配置中的task
	 */
	public static void registerTasks() {
		// 注册mrt的task
		registerMrtTasks();
    }

	private static void registerMrtTasks() {
		// Parses the walle config from a_2.a().b() and keeps it in the static field. The core
		// library is registered before the tasks, and only when it is present.
		MRTWalleConfig mrtWalleConfig = new MRTWalleConfig(a_2.a().b());
		walleConfig = mrtWalleConfig;

		if (walleConfig.coreLib != null) {
			MRTJobManager.getInstance().registerTask(walleConfig.coreLib);
		}

		MRTJobManager.getInstance().registerTask(walleConfig.tasks);
	}

	public static void initDownloader() {
		doInitDownloader();
	}

	/**
	 * Uses the stored application context, so initialize must have set it first.
	 */
	private static void doInitDownloader() {
		Downloader.init(SdkContext.getInstance().getContext());
	}

	public static void broadcastBasicConfig() {
		doBroadcastBasicConfig();
	}

	private static void doBroadcastBasicConfig() {
		// Builds a fixed basic config and sends its raw form as the "result" extra of a
		// LocalBroadcastManager broadcast, which is delivered only within this app's process.
		MRTWalleConfig walleConfig = new MRTWalleConfig("{\"models\":[],\"dll\":\"always\",\"dbfs\":{\"cacheEnable\":\"0\"},\"ute\":[],\"ute\":[],\"noDevices\":[],\"py\":{},\"config_deploy_time\":\"0\",\"n\":\"basic_config\",\"noOsVersions\":[],\"eam\":1,\"tf\":1,\"dcr\":1,\"utr\":1,\"dcw\":1,\"ena\":10000,\"utw\":1,\"id\":0,\"libs\":[]}");
		Intent intent = new Intent("com.taobao.mrt.walle_config");
		intent.putExtra("result", walleConfig.rawConfig);
		LocalBroadcastManager.getInstance(SdkContext.getInstance().getContext()).sendBroadcast(intent);
	}
}
