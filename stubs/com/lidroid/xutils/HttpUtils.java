/*
 * Stand-in for the xUtils 2 HTTP client (com.lidroid.xutils), which no package registry serves.
 * Only the members this app calls: the three config calls and send. Real HTTP over
 * HttpURLConnection on a pool of configRequestThreadPoolSize threads; callbacks run on the main
 * thread; a non-2xx answer or an I/O error reaches onFailure.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
	private int connectTimeout = 15 * 1000;
	private int soTimeout = 15 * 1000;
	private int poolSize = 3;
	private ExecutorService executor;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public HttpUtils configTimeout(int timeout) {
		this.connectTimeout = timeout;
		return this;
	}

	public HttpUtils configSoTimeout(int timeout) {
		this.soTimeout = timeout;
		return this;
	}

	public synchronized HttpUtils configRequestThreadPoolSize(int size) {
		this.poolSize = size;
		if (executor != null) {
			executor.shutdown();
		}
		executor = null;
		return this;
	}

	private synchronized ExecutorService executor() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(poolSize, r -> {
				Thread t = new Thread(r, "HttpUtils");
				t.setDaemon(true);
				return t;
			});
		}
		return executor;
	}

	/**
	 * Sends a request. method is "GET" or "POST"; params (may be null) go form-encoded in the body
	 * of a POST, or onto the query of a GET.
	 */
	public void send(final String method, final String url, final Map<String, String> params,
			final RequestCallBack<String> callBack) {
		executor().execute(() -> {
			try {
				final String body = request(method, url, params);
				mainHandler.post(() -> callBack.onSuccess(new ResponseInfo<String>(body)));
			} catch (final HttpException e) {
				mainHandler.post(() -> callBack.onFailure(e, e.getMessage()));
			}
		});
	}

	private String request(String method, String url, Map<String, String> params) throws HttpException {
		HttpURLConnection conn = null;
		try {
			String form = encode(params);
			boolean post = "POST".equals(method);
			if (!post && form.length() > 0) {
				url += (url.contains("?") ? "&" : "?") + form;
			}
			// characters a URL can't hold raw (such as Chinese) go UTF-8 percent-encoded
			conn = (HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection();
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(soTimeout);
			conn.setRequestMethod(method);
			if (post) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
			}
			int code = conn.getResponseCode();
			if (code < 200 || code > 299) {
				throw new HttpException(code, "HTTP " + code + " " + conn.getResponseMessage());
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[8192];
				for (int n; (n = in.read(b)) > 0;) {
					buf.write(b, 0, n);
				}
				return new String(buf.toByteArray(), StandardCharsets.UTF_8);
			}
		} catch (IOException | URISyntaxException | RuntimeException e) {
			throw new HttpException(0, e.toString());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String encode(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}
}
