/*
 * Sets up process-wide services when the application starts: a shared HttpUtils client with
 * connect and read timeouts and a ten-thread request pool, a crash handler, the image loader with
 * an on-disk cache, and JPush. The running instance is kept in a static field, together with a
 * key-value map and a login flag that any code reaching the instance can read and write. An
 * exception in any setup step is printed and startup continues, but the steps after it in the try
 * block are skipped.
 */
package com.dk.mp.core.entity;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.dk.mp.core.util.CrashHandler;
import com.dk.mp.core.util.DeviceUtil;
import com.lidroid.xutils.HttpUtils;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MpApplication extends Application {

	public static HttpUtils httpUtils = null;
	public static MpApplication instance;
	
	/**
	 * 请求连接超时
	 */
	private final static int REQUEST_TIMEOUT = 30 * 1000;// 设置等待时间
	/**
	 * 请求读取时间
	 */
	private static final int SO_TIMEOUT = 60 * 1000;// 设置等待数据超时时间

	@Override
	public void onCreate() {
		try {
			// Assigned before the other setup steps, so code they reach that reads
			// MpApplication.instance already finds it set.
			instance = this;
			initHttpUtils();
			CrashHandler crashHandler = CrashHandler.getInstance();
			// 注册crashHandler
			crashHandler.init(getApplicationContext());

			//请注意调用下面的初始化方法，初始化imageLoader
			initLoadImageUnit();
			
			//设置开启日志,发布时请关闭日志
			JPushInterface.setDebugMode(true);
			JPushInterface.init(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Sits outside the try block, so it still runs when a setup step throws.
		super.onCreate();
	}

	/**
	 * 初始化httpUtils
	 */
	public void initHttpUtils() {
		// Each call replaces the shared client; code that kept the previous HttpUtils reference
		// goes on using the old one.
		httpUtils = new HttpUtils();
		// 30 * 1000 = 30,000 ms to connect, while SO_TIMEOUT below allows 60,000 ms waiting for
		// data.
		httpUtils.configTimeout(MpApplication.REQUEST_TIMEOUT);
		httpUtils.configRequestThreadPoolSize(10);
		httpUtils.configSoTimeout(SO_TIMEOUT);
	}

	/**
	 * 加载图片
	 */
	private void initLoadImageUnit() throws IOException {
		// The cache folder sits under the app's own cache location, at the package name followed
		// by "/pic".
		File cacheDir = StorageUtils.getOwnCacheDirectory(
				getApplicationContext(), DeviceUtil.getPackage(getApplicationContext()) + "/pic");// 获取到缓存的目录地址
		// 创建配置ImageLoader(可以不创建使用默认的),一般应用程序只需要调用一次
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				// 不缓存显示不同size的同一张图片
				.diskCacheSize(50 * 1024 * 1024)
				// 缓存到sd卡的大小 50M
				.discCache(new LruDiscCache(cacheDir, new HashCodeFileNameGenerator(), 50 * 1024 * 1024))
				// 自定义缓存路径
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				// 线程执行定义
				.writeDebugLogs() // 调试信息，发布需要去除
				.build();
		// Must run before any ImageLoader display call, because the singleton has no configuration
		// until then.
		ImageLoader.getInstance().init(config); //初始化imageLoader
	}

	/**
	 * 全局变量区
	 */
	private Map<String, Object> map = new HashMap<String, Object>();

	public Object getMap(String key) {
		// Returns null for a key that was never set, the same as for a key stored with a null
		// value.
		return map.get(key);
	}

	public void setMap(String key, Object obj) {
		map.put(key, obj);
	}

	/**
	 * 全局变量区
	 */

	private boolean isLogin;


	/**
	 * False until setLogin is called, because the field starts with Java's default value.
	 */
	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}


}
