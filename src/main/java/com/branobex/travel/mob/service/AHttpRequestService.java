/*
 * Sends HTTP requests described by a ProtocolWrap through OkHttp and returns the raw response
 * body, or builds Retrofit services that carry the same common headers. requestServiceResource
 * fills in a missing host from getDefaultHostUrl with an http or https scheme.
 * doRequestServiceResource then builds the URL from the host plus getData, attaches any POST body
 * and the headers from getHttpRequestHeaders, and returns the body only on status 200. Exceptions
 * raised along this path reach the caller of requestServiceResource as ActionException. The static
 * task helpers look up an AsyncHttpOperation by its ATaskMark and swap or clear the result
 * receiver on its invoke tracker, so another screen can receive a running task's result.
 */
package com.branobex.travel.mob.service;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.MLog;
import com.branobex.travel.mob.bean.DeviceConfig;
import com.branobex.travel.mob.service.impl.ProtocolWrap;
import com.branobex.travel.mob.task.AsyncHttpOperation;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.tracker.AInvokeTracker;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.mob.util.network.NetworkInfoParser;
import com.branobex.travel.mob.util.security.AESUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class AHttpRequestService {
	/**
	 * Log tag; the constructor replaces this default with the tag the subclass passes in.
	 */
	protected String TAG = AHttpRequestService.class.getSimpleName();
	protected AMApplication imContext;

	public AHttpRequestService(AMApplication imContext, String tag) {
		this.imContext = imContext;
		TAG = tag;
	}

	/**
	 * Builds the header map in order: Connection: close, then token, osType and mac, each
	 * AES-encrypted and added only when non-empty. If encryption throws, the entries added before
	 * the failure are kept, the rest are skipped, and the exception is only printed.
	 */
	public static Map<String, String> getHttpRequestHeaders(AMApplication imContext, ProtocolWrap protocolWrap) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Connection", "close");

		DeviceConfig deviceConfig = imContext.getDeviceConfig();
		String token = imContext.getToken();
		String osType = deviceConfig.getOsType();
		String mac = deviceConfig.getMac();

		try {
			if (!StringUtil.isEmptyString(token)) {
				token = AESUtil.encrypt(token, "YOUR_AES_KEY");
				headers.put("token", token);
			}

			if (!StringUtil.isEmptyString(osType)) {
				osType = AESUtil.encrypt(osType, "YOUR_AES_KEY");
				headers.put("osType", osType);
			}

			if (!StringUtil.isEmptyString(mac)) {
				mac = AESUtil.encrypt(mac, "YOUR_AES_KEY");
				headers.put("mac", mac);
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// Per-protocol headers are merged last, so an entry here replaces a common header of the
		// same name, such as token or Connection.
		if (protocolWrap != null && protocolWrap.getHeaderValues() != null && protocolWrap.getHeaderValues().size() > 0) {
			headers.putAll(protocolWrap.getHeaderValues());
		}

		return headers;
	}

	/**
	 * Common headers only, with no per-protocol extras; the Retrofit interceptor in createService
	 * uses this form.
	 */
	public static Map<String, String> getHttpRequestHeaders(AMApplication imContext) {
		return getHttpRequestHeaders(imContext, null);
	}

	/**
	 * requestServiceResource prepends a scheme to this value, while createService passes it to
	 * Retrofit unchanged as the base URL.
	 */
	protected abstract String getDefaultHostUrl();

	/**
	 * Writes the resolved host back into the protocol, so a reused ProtocolWrap keeps it.
	 * Exceptions are mapped as follows: an ActionException, thrown directly or as the cause, is
	 * rethrown as is; a SocketException becomes NETWORK_ERROR; anything else becomes
	 * OPERATE_ERROR.
	 */
	protected final byte[] requestServiceResource(ProtocolWrap protocol) throws ActionException {

		try {
			if (protocol.getHost() == null) {
				String urlStr = getDefaultHostUrl();
				urlStr = addTransferProtocol(urlStr);
				protocol.setHost(urlStr);
			}

			return doRequestServiceResource(protocol);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			if (ex instanceof ActionException) {
				throw (ActionException) ex;
			}
			else if (ex.getCause() instanceof ActionException) {
				throw (ActionException) ex.getCause();
			}
			else if (ex instanceof SocketException) {
				throw new ActionException(ActionException.NETWORK_ERROR, "network error, please check network:" + ex.toString(), ex);
			}
			else {
				throw new ActionException(ActionException.OPERATE_ERROR, "operate error:" + ex.toString(), ex);
			}

		}

	}

	private String addTransferProtocol(String urlStr) {
		boolean b = (imContext.getContextConfig().isHttpDebug());
		return b ? "http://" + urlStr : "https://" + urlStr;
	}

	/**
	 * Blocks the calling thread. It derives a per-call client from the shared connector with 20 s
	 * connect and read timeouts, sends POST when a body is set and GET otherwise, and throws
	 * OPERATE_ERROR for any status other than 200, including other 2xx codes.
	 */
	final byte[] doRequestServiceResource(ProtocolWrap protocol) throws Exception {

		Response response = null;
		try {
			OkHttpClient client = NetworkInfoParser.getHttpConnector(imContext);
			String urlStr = protocol.getHost();
			OkHttpClient.Builder builder = client.newBuilder();
			builder.connectTimeout(20000, TimeUnit.MILLISECONDS);
			builder.readTimeout(20000, TimeUnit.MILLISECONDS);
			if (protocol.getGetData() != null) {
				urlStr += protocol.getGetData() + "?tt=" + System.currentTimeMillis();
			}
			Request.Builder requestBuilder = new Request.Builder().url(urlStr);
			if (protocol.getPostBody() != null) {
				RequestBody body = protocol.getPostBody();
				MLog.v(false, TAG, "post info: contentType - " + body.contentType() + " ; content - " + body);
				requestBuilder.post(body);
			}

			initRequestHeaders(requestBuilder, protocol);

			Request request = requestBuilder.build();

			response = builder.build().newCall(request).execute();

			int httpCode = response.code();

			MLog.v(false, TAG, "requestServiceResource response httpCode: " + httpCode);

			MLog.v(false, TAG, "response.headers()------------ \n" + response.headers().toString());

			if (httpCode == HttpURLConnection.HTTP_OK) {
				// bytes() reads the whole body into memory; the finally block still closes the
				// body after this return.
				byte[] result = response.body().bytes();
				MLog.v(false, TAG, result == null ? "result=null" : ("result size: " + result.length + "\n" + new String(result)));
				return result;
			}
			else {
				// The status code is stored on the exception, where callers read it with
				// getHttpCode.
				throw new ActionException(ActionException.OPERATE_ERROR, httpCode, "operate httpcode error:" + httpCode);
			}

		}
		finally {
			// Closes the body on both the success and the error paths. A failure while closing is
			// ignored, so it cannot replace the returned bytes or the exception already in flight.
			if (response != null) {
				try {
					response.body().close();
				}
				catch (Exception e) {
				}
			}

		}
	}

	protected void initRequestHeaders(Request.Builder requestBuilder, ProtocolWrap protocol) {
		Map<String, String> headersMap = getHttpRequestHeaders(this.imContext, protocol);

		Set<String> headerKeys = headersMap.keySet();
		for (String key : headerKeys) {
			// A null header value is sent as an empty string.
			requestBuilder.addHeader(key, headersMap.get(key) == null ? "" : headersMap.get(key));
		}
	}

	/**
	 * 统一处理header
	 * 
	 * @param clazz
	 * @return
	 */
	public <T> T createService(Class clazz) {
		// The interceptor rebuilds each outgoing request with its existing headers plus the common
		// header map. The map is rebuilt on every request, so a changed token is picked up without
		// recreating the service.
		OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request request = chain.request();

				Headers.Builder headers = request.headers().newBuilder();
				// Add those headers which are already present in request too
				request = request.newBuilder().headers(headers.build()).build();

				Map<String, String> headersMap = getHttpRequestHeaders(imContext);
				Set<Map.Entry<String, String>> entries = headersMap.entrySet();
				for (Map.Entry<String, String> entry : entries) {
					String value = entry.getValue();
					if (value == null) {
						value = "";
					}
					// add appends rather than replaces, so a header that the Retrofit method
					// already set is sent with both values.
					headers.add(entry.getKey(), value);
				}

				request = request.newBuilder().headers(headers.build()).build();

				return chain.proceed(request);
			}
		}).build();

		// Uses the same 20 s timeouts as doRequestServiceResource; newBuilder keeps the
		// interceptor added above.
		OkHttpClient.Builder builder = client.newBuilder();
		builder.connectTimeout(20000, TimeUnit.MILLISECONDS);
		builder.readTimeout(20000, TimeUnit.MILLISECONDS);

		// Response bodies are converted with Gson, and the proxy is cast unchecked to whatever
		// type the caller expects.
		Retrofit retrofit = new Retrofit.Builder().client(builder.build()).baseUrl(getDefaultHostUrl())
				.addConverterFactory(GsonConverterFactory.create()).build();

		return (T) retrofit.create(clazz);
	}

	/**
	 * Creates a new operation for the mark, with the tracker that carries the result receiver and
	 * a caller-supplied attachment.
	 */
	protected AsyncHttpOperation wrapperOperation(AInvokeTracker invokeTracker, ATaskMark taskMark, Object attach) {
		AsyncHttpOperation operation = new AsyncHttpOperation(taskMark);
		operation.setInvokeTracker(invokeTracker);
		operation.setAttach(attach);

		return operation;
	}

	/**
	 * 执行任务时，重定向回调到对应的回调函数（适用于从其他界面返回到此界面）
	 * 
	 * @param resultReceiver
	 *            异步任务的回调对象
	 * @param taskMark
	 *            任务标记
	 * @return 重定向后的任务对象
	 */

	protected static AsyncHttpOperation takeoverExistTask(IResultReceiver resultReceiver, ATaskMark taskMark) {
		// Returns null when no task is registered under the mark. The receiver is replaced only
		// when it differs, and an operation without a tracker is returned untouched.
		AsyncHttpOperation asyncOperation = AsyncHttpOperation.getTaskByMark(taskMark);
		if (asyncOperation != null) {
			AInvokeTracker mInvokeTracker = asyncOperation.getInvokeTracker();
			if (mInvokeTracker != null) {
				if (mInvokeTracker.getResultReceiver() != resultReceiver) {
					mInvokeTracker.setResultReceiver(resultReceiver);
				}
			}
		}
		return asyncOperation;
	}

	/**
	 * 该任务原先的回调对象将不会收到该任务的执行结果，回调参数ResultReceiver设置为空
	 * 
	 * @param taskMark
	 *            任务标记
	 * @return 对应的任务操作对象
	 */
	public static AsyncHttpOperation forceDiscardReceiveTask(ATaskMark taskMark) {
		// Clearing the receiver leaves the operation itself registered and hands it back; returns
		// null when no task matches.
		AsyncHttpOperation asyncOperation = AsyncHttpOperation.getTaskByMark(taskMark);
		if (asyncOperation != null) {
			AInvokeTracker mInvokeTracker = asyncOperation.getInvokeTracker();
			if (mInvokeTracker != null) {
				mInvokeTracker.setResultReceiver(null);
			}
		}
		return asyncOperation;
	}

	/**
	 * 强制接受该任务的执行结果
	 * 
	 * @param resultReceiver
	 *            异步任务的回调对象
	 * @param taskMark
	 *            任务标记
	 * @return 接管后的任务操作对象
	 */
	public static AsyncHttpOperation forceTakeoverTask(IResultReceiver resultReceiver, ATaskMark taskMark) {
		// Same behaviour as takeoverExistTask, made public.
		AsyncHttpOperation operation = takeoverExistTask(resultReceiver, taskMark);
		return operation;
	}

}
