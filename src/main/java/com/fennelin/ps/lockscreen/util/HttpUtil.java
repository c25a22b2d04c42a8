package com.fennelin.ps.lockscreen.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class HttpUtil {

	private static final String TAG = HttpUtil.class.getName();

	/**
	 * Returns the body decoded as UTF-8, or null when the status is not 200 or there is no body.
	 * Checked exceptions such as IOException are rethrown unchanged.
	 */
	public static String fetchUrlContent(String url) throws IOException {
		String content = null;
		try {

			System.out.println(" 访问的URL " + url);

			HttpGet httpGet = new HttpGet(url);
			// The body is unwrapped below only if Content-Encoding names gzip.
			httpGet.addHeader("Accept-Encoding", "gzip");

			HttpClient httpClient = HttpClientFactory.createClient();
			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity entity = null;
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				entity = response.getEntity();
			} else {
				httpGet.abort();
			}
			InputStream input = null;
			if (entity != null) {
				if (entity.getContentEncoding() != null
						&& entity.getContentEncoding().getValue()
								.contains("gzip")) {
					// The multi-member reader handles bodies made of several concatenated gzip
					// members.
					input = new MultiMemberGzipInputStream(entity.getContent());
				} else {
					input = entity.getContent();
				}
			}

			if (input != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int readCount;
				try {
					while ((readCount = input.read(buffer)) != -1) {
						baos.write(buffer, 0, readCount);
					}
				} catch (IOException ex) {
					// A read error is printed and thrown on, so a cut-off body is never returned.
					ex.printStackTrace();
					throw ex;
				} finally {
					if (input != null) {
						try {
							input.close();
						} catch (IOException e) {

						}
					}
				}
				content = baos.toString("UTF-8");
			}
		} catch (Throwable e) {
			// rethrow checked exceptions without declaring them
			throw HttpUtil.<RuntimeException>rethrow(e);
		}
		return content;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The generic cast is erased at runtime, so the original Throwable is thrown unchanged.
		throw (T) thrown;
	}
}
