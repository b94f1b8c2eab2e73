/*
 * Builds the pieces ProductInfoTask needs for its backend calls: a RestTemplate with fixed
 * timeouts and UTF-8 string conversion, JSON request bodies, and endpoint URIs under the host from
 * ApiConfig.
 */
package com.soltador.supbdatamanager;

import app.analytics.FirebaseTracker;

import com.soltador.skfbearingdatakit.connectivity.ApiConfig;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RestClient
{
	private static String buildProductSetJson(String[] productSet)
	{
		StringBuilder json = new StringBuilder();

		try
		{
			for (String id : productSet)
			{
				// The first id opens the object and the array, and each later id closes the
				// previous quoted string and opens the next. For example, [A, B] becomes
				// {"productSet":["A","B"],"size":2} once the closing text is appended.
				String key = json.length() == 0 ? "{\"productSet\":[\"" + id : "\",\"" + id;
				json.append(key);
			}

			json.append("\"],\"size\":").append(productSet.length).append("}");
		}
		catch (Exception e)
		{
			// The exception is recorded and whatever text was built so far is returned.
			e.printStackTrace();
			FirebaseTracker.INSTANCE.recordException(e);
		}

		return json.toString();
	}

	static HttpEntity createDataMatrixRequest(String dataMatrix)
	{
		HttpHeaders header = new HttpHeaders();
		header.setContentType(MediaType.APPLICATION_JSON);

		Map<String, String> map = new HashMap<>();

		map.put("dataMatrix", dataMatrix);

		// The map is turned into JSON by a message converter when the request is sent, giving a
		// body with the single field dataMatrix.
		return new HttpEntity<>(map, header);
	}

	static HttpEntity createProductSetRequest(String[] productSet)
	{
		String json = buildProductSetJson(productSet);
		RestClient.logDebug("RestRequestTask", json);
		HttpHeaders header = new HttpHeaders();
		header.setContentType(MediaType.APPLICATION_JSON);

		// The body is already a JSON string, so the string converter writes it as it is, under the
		// JSON content type.
		return new HttpEntity<>(json, header);
	}

	static RestTemplate createHttpClient()
	{
		RestTemplate httpClient = new RestTemplate();
		// The cast relies on the template's default request factory; both timeouts are in
		// milliseconds, 15 seconds each.
		SimpleClientHttpRequestFactory clientOptions = (SimpleClientHttpRequestFactory)httpClient.getRequestFactory();
		clientOptions.setConnectTimeout(15000);
		clientOptions.setReadTimeout(15000);

		httpClient.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

		// Explicit charset for the StringHttpMessageConverter
		StringHttpMessageConverter converter = new StringHttpMessageConverter(StandardCharsets.UTF_8);

		converter.setWriteAcceptCharset(true);
		// The existing string converter is replaced at the same index so that the converter order
		// is unchanged. The loop breaks right after it changes the list it is iterating.
		for(HttpMessageConverter<?> c : httpClient.getMessageConverters())
		{
			if(c instanceof StringHttpMessageConverter)
			{
				int index = httpClient.getMessageConverters().indexOf(c);
				httpClient.getMessageConverters().remove(c);
				httpClient.getMessageConverters().add(index, converter);
				break;
			}
		}

		return httpClient;
	}

	static URI buildEndpointUri(String datamatrix)
	{
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(ApiConfig.INSTANCE.getBackendHost());
		urlBuilder.append("/consumption-sql/consume_api");
		urlBuilder.append("/API_ID_PLACEHOLDER");

		// Strings longer than 20 characters go to the package endpoint and shorter ones to the
		// product endpoint; a 21-character code, for example, uses /package.
		if(datamatrix.length() > 20)
			urlBuilder.append("/package");
		else
			urlBuilder.append("/product");

		return toUri(urlBuilder);
	}

	static URI buildProductSetUri()
	{
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(ApiConfig.INSTANCE.getBackendHost());
		urlBuilder.append("/consumption-sql/consume_api");
		urlBuilder.append("/API_ID_PLACEHOLDER");
		urlBuilder.append("/product_set");

		return toUri(urlBuilder);
	}

	private static URI toUri(StringBuilder sb)
	{
		// Returns null when the text is not a valid URI, after recording the exception.
		URI result = null;

		try
		{
			result = new URI(sb.toString());
		}
		catch (URISyntaxException e)
		{
			e.printStackTrace();
			FirebaseTracker.INSTANCE.recordException(e);
		}

		return result;
	}

	public static void logDebug(String what, String message)
	{
		// Intentionally does nothing
	}
}
